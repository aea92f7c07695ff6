/*
 * Defines subscription states and a custom serializer that reads and writes them as plain strings.
 * Decoding uppercases the input before matching an enum name, so any casing is accepted. Encoding
 * always writes the lowercase name.
 */
package com.brivetia.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = SubscribeStatus.SubscribeStatusKSerializer::class)
enum class SubscribeStatus {
    UNSPECIFIED, ACTIVE, CHANGE, CANCELED, FROZEN, EXPIRED;

    class SubscribeStatusKSerializer : KSerializer<SubscribeStatus> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SubscribeStatus", PrimitiveKind.STRING)

        // Unknown or malformed values fall back to UNSPECIFIED
        override fun deserialize(decoder: Decoder): SubscribeStatus {
            return try {
                // Uppercasing lets "active" or "Active" both resolve to ACTIVE; valueOf throws for
                // names with no matching constant.
                val name = decoder.decodeString().uppercase()
                valueOf(name)
            } catch (e: Exception) {
                UNSPECIFIED
            }
        }

        override fun serialize(encoder: Encoder, value: SubscribeStatus) {
            // For example, CANCELED is written as "canceled", which deserialize reads back as
            // CANCELED.
            encoder.encodeString(value.name.lowercase())
        }

    }
}
