/*
 * Maps the prompt request kind to and from a JSON string. Decoding upper-cases the incoming text
 * and looks it up by constant name. Encoding writes the constant name in lower case. So "Image"
 * reads as IMAGE, and IMAGE writes as "image".
 */
package com.brivetia.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * 片段需要匹配的提示词类型
 * 默认值：UNSPECIFIED
 * 可选值
 * TEXT 文字生成视频
 * IMAGE 图片生成视频
 * VIDEO 修改视频
 * AUDIO 提供音频指引
 * 未知的取值按 UNSPECIFIED 处理
 */
@Serializable(PromptRequestType.PromptRequestTypeKSerializer::class)
enum class PromptRequestType {
    UNSPECIFIED,
    TEXT,
    IMAGE,
    VIDEO,
    AUDIO,
    ;

    class PromptRequestTypeKSerializer : KSerializer<PromptRequestType> {
        /**
         * Declared as a primitive string, so formats treat the enum as a plain string value rather
         * than a structured object.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PromptRequestType", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): PromptRequestType {
            return try {
                // Kotlin's uppercase() without arguments uses the invariant locale, so the match
                // does not depend on the device language.
                val name = decoder.decodeString().uppercase()
                valueOf(name)
            } catch (e: Exception) {
                UNSPECIFIED
            }
        }

        override fun serialize(encoder: Encoder, value: PromptRequestType) {
            // Because decoding upper-cases, each lower-case name written here reads back as the
            // same constant.
            val string = value.name.lowercase()
            encoder.encodeString(string)
        }
    }
}
