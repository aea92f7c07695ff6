/*
 * Maps a Kotlin class to the KSerializer used for it.
 */
package serial.support;

import kotlinx.serialization.KSerializer;

import kotlin.reflect.KClass;

public interface Converter {
    KSerializer convert(KClass value);
}
