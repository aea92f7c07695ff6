/*
 * Maps plan identifiers onto four plan tiers and converts them to and from strings through a
 * custom serializer attached to the enum. Decoding first tries each tier's typeName and then its
 * constant name, so both "premium_v2" and "premium" become PREMIUM. Any other text, or a failed
 * decode, becomes FREE. Encoding writes the lowercase constant name rather than typeName.
 */
package com.brivetia.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = PlanType.PlanTypeKSerializer::class)
enum class PlanType(val typeName: String) {
    STANDARD("standard_v2"),
    PREMIUM("premium_v2"),
    ULTIMATE("ultimate_v2"),
    FREE("free");

    /**
     *  @Description: 自定义 PlanType 的 KSerializer，无法识别的值回退为 FREE
     */
    class PlanTypeKSerializer : KSerializer<PlanType> {

        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("PlanType", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): PlanType {
            return try {
                // Uppercasing does not affect fromString, which ignores case, but the
                // constant-name comparison is exact and needs it.
                val stringValue = decoder.decodeString().uppercase()
                // The constant's name, as serialize writes it (e.g. a stored login), reads back too.
                PlanType.fromString(stringValue) ?: entries.firstOrNull { it.name == stringValue } ?: FREE
            } catch (e: Exception) {
                FREE
            }
        }

        override fun serialize(encoder: Encoder, value: PlanType) {
            // STANDARD is written as "standard", which is not "standard_v2", so it reads back only
            // through the constant-name fallback.
            encoder.encodeString(value.name.lowercase())
        }
    }

    companion object {

        /**
         * @Description: 从字符串创建 PlanType 枚举值（忽略大小写匹配 typeName）
         * @param value String
         * @return PlanType?
         */
        fun fromString(value: String): PlanType? {
            for (planType in entries) {
                if (planType.typeName.equals(value, ignoreCase = true)) {
                    return planType
                }
            }
            // A null result lets the deserializer go on to its constant-name match.
            return null
        }
    }
}
