/*
 * Serializer that exposes its child serializers. Its type parameter serializers default to a
 * shared empty array.
 */
package serial.support;

import kotlinx.serialization.KSerializer;

public interface DescriptorSerializer extends KSerializer {

    default KSerializer[] typeParametersSerializers() {
        return SerializerDefaults.EMPTY;
    }

    KSerializer[] childSerializers();
}
