/*
 * Extensions on the kotlinx AbstractPolymorphicSerializer that resolve a concrete subtype
 * serializer, or hand off to the serial.support reporters when none is registered.
 */
@file:OptIn(InternalSerializationApi::class)

package serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder as ValueDecoder
import kotlinx.serialization.encoding.Encoder as ValueEncoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import serial.support.subtypeClassNotRegistered
import serial.support.subtypeNameNotRegistered

/**
 * Looks up by the serial type name read from the decoder; an unmatched name goes to
 * subtypeNameNotRegistered together with baseClass.
 */
fun <T : Any> AbstractPolymorphicSerializer<T>.requireDeserializer(
    decoder: ValueDecoder,
    type: String?,
): DeserializationStrategy<T> = findPolymorphicSerializerOrNull(decoder, type) ?: subtypeNameNotRegistered(type, baseClass)

/**
 * Looks up by the runtime class of value, so a subclass not registered under baseClass goes to
 * subtypeClassNotRegistered.
 */
fun <T : Any> AbstractPolymorphicSerializer<T>.requireSerializer(
    encoder: ValueEncoder,
    value: T,
): SerializationStrategy<T> = this@requireSerializer.findPolymorphicSerializerOrNull(encoder, value) ?: subtypeClassNotRegistered(value::class, baseClass)
