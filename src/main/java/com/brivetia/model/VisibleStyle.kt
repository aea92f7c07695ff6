/*
 * Defines the visible-style enum and its string serializer. The serializer writes lowercase
 * constant names and reads names in any letter case.
 */
package com.brivetia.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(VisibleStyle.VisibleStyleKSerializer::class)
enum class VisibleStyle {
    UNSPECIFIED,
    MULTI_STEP,
    SINGLE_STEP,
    STEP_MERGE_IMAGE,
    STEP_SINGLE_IMAGE;

    // Unknown values fall back to UNSPECIFIED instead of failing.
    class VisibleStyleKSerializer: KSerializer<VisibleStyle> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("VisibleStyle", PrimitiveKind.STRING)
        override fun deserialize(decoder: Decoder): VisibleStyle {
            return try {
                // Upper-casing first makes reading case-insensitive, so "step_merge_image" and
                // "Step_Merge_Image" both map to STEP_MERGE_IMAGE. The catch also absorbs any
                // exception thrown by decodeString itself.
                valueOf(decoder.decodeString().uppercase())
            } catch (e: Exception) {
                UNSPECIFIED
            }
        }

        override fun serialize(encoder: Encoder, value: VisibleStyle) {
            // Lowercase output round-trips through deserialize; for example, SINGLE_STEP is
            // written as "single_step".
            encoder.encodeString(value.name.lowercase())
        }
    }
}
