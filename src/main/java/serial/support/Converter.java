package serial.support;

import kotlinx.serialization.KSerializer;

import types.ClassKey;

/**
 * Maps a class key to the serializer to use for that class.
 */
public interface Converter {
    KSerializer convert(ClassKey value);
}
