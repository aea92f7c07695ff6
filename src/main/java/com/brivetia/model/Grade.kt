/*
 * Grade lists the grade levels and makes kotlinx.serialization handle them through
 * GradeKSerializer instead of its default enum handling, so decoding does not fail on an
 * unrecognized value.
 */
package com.brivetia.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = Grade.GradeKSerializer::class)
public enum class Grade {
    /**
     * Fallback value when the serialized name is not recognized.
     */
    UNSPECIFIED,

    DRAFT,

    UPSCALED,

    EXTENDED;

    /**
     * Serializes grades as lowercase names; unknown names decode to [UNSPECIFIED].
     */
    public class GradeKSerializer : KSerializer<Grade> {
        /**
         * Because the kind is a primitive string, a grade is written as a bare string, not as an
         * object.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Grade", PrimitiveKind.STRING)
        override fun serialize(encoder: Encoder, value: Grade) {
            // For example, UPSCALED is written as "upscaled".
            encoder.encodeString(value.name.lowercase())
        }

        override fun deserialize(decoder: Decoder): Grade = try {
            // Uppercasing makes decoding case-insensitive, so "Draft" and "DRAFT" both give DRAFT;
            // valueOf throws for any other name.
            Grade.valueOf(decoder.decodeString().uppercase())
        } catch (e: Exception) {
            // The catch covers exceptions from decodeString as well as from valueOf.
            Grade.UNSPECIFIED
        }
    }
}
