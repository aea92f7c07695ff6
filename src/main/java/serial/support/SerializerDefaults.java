/*
 * Shared empty serializer array, reused so callers need not allocate new empty arrays.
 */
package serial.support;

import kotlinx.serialization.KSerializer;

public abstract class SerializerDefaults {
    public static final KSerializer[] EMPTY = new KSerializer[0];
}
