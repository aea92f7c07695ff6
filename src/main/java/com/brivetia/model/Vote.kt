/*
 * Defines the like/dislike vote enum with a serializer that writes lowercase names and reads any
 * letter case, so a vote travels as, for example, "like".
 */
package com.brivetia.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(Vote.VoteKSerializer::class)
enum class Vote {
    UNSPECIFIED,
    LIKE,
    DISLIKE;

    // Unknown values fall back to UNSPECIFIED instead of failing.
    class VoteKSerializer: KSerializer<Vote> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("Vote", PrimitiveKind.STRING)
        override fun deserialize(decoder: Decoder): Vote {
            return try {
                // "Dislike" becomes "DISLIKE" and matches. An unknown word such as "neutral" makes
                // valueOf throw, and the catch below handles it.
                valueOf(decoder.decodeString().uppercase())
            } catch (e: Exception) {
                UNSPECIFIED
            }
        }

        override fun serialize(encoder: Encoder, value: Vote) {
            // UNSPECIFIED is written too, as "unspecified", since no value is skipped.
            encoder.encodeString(value.name.lowercase())
        }
    }
}
