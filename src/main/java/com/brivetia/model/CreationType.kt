/*
 * Makes CreationType travel as a plain string: the class-level annotation routes every encode and
 * decode through the nested serializer, not the default enum handling.
 */
package com.brivetia.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = CreationType.CreationTypeKSerializer::class)
enum class CreationType {
    UNSPECIFIED, VIDEO, IMAGE;

    // Encodes as lowercase name; unknown values decode to UNSPECIFIED
    class CreationTypeKSerializer : KSerializer<CreationType> {
        /**
         * Declared as a primitive string so formats write a bare scalar value.
         */
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("CreationType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: CreationType) {
            encoder.encodeString(value.name.lowercase())
        }

        override fun deserialize(decoder: Decoder): CreationType {
            return try {
                // Uppercasing makes the match case-insensitive, so "video" and "Video" both give
                // VIDEO; valueOf throws on any other text.
                CreationType.valueOf(decoder.decodeString().uppercase())
            } catch (e: Exception) {
                // Every exception thrown inside the try is caught, so a failed decodeString also
                // yields UNSPECIFIED.
                UNSPECIFIED
            }
        }
    }
}
