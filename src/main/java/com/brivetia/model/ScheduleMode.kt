/*
 * Converts schedule modes to lowercase strings for kotlinx.serialization and back, with unreadable
 * input falling back to UNSPECIFIED.
 */
package com.brivetia.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ScheduleMode.ScheduleModeKSerializer::class)
enum class ScheduleMode(val modeName: String) {
    /** 未指定,使用默认 */
    UNSPECIFIED("unspecified"),
    NORMAL("normal"),
    NOPEAK("nopeak");

    /** 将默认的toString方法重写 */
    override fun toString(): String {
        return modeName
    }


    class ScheduleModeKSerializer : KSerializer<ScheduleMode> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("ScheduleMode", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: ScheduleMode) {
            // Writes the constant's name lowercased rather than modeName; for all three constants
            // these match, so NOPEAK is written as "nopeak".
            encoder.encodeString(value.name.lowercase())
        }

        override fun deserialize(decoder: Decoder): ScheduleMode {
            return try {
                val content = decoder.decodeString()
                // Uppercasing first makes decoding case-insensitive, so "NoPeak" yields NOPEAK.
                ScheduleMode.valueOf(content.uppercase())
            } catch (e: Exception) {
                ScheduleMode.UNSPECIFIED
            }
        }
    }
}
