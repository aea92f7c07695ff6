package serialization

import codec.ValueDecoder
import codec.ValueEncoder
import serial.support.BaseInfo
import serial.support.subtypeClassNotRegistered
import serial.support.subtypeNameNotRegistered

/**
 * A missing or unknown type name goes to subtypeNameNotRegistered, with baseClass.
 */
fun BaseInfo.requireDeserializer(
    decoder: ValueDecoder,
    type: String?,
): Deserializer = deserializerFor(decoder, type) ?: subtypeNameNotRegistered(type, baseClass)

/**
 * The lookup uses the runtime class of value, not its declared type.
 */
fun BaseInfo.requireSerializer(
    encoder: ValueEncoder,
    value: Any,
): Serializer = this@requireSerializer.serializerFor(encoder, value) ?: subtypeClassNotRegistered(value::class, baseClass)
