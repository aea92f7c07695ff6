/*
 * Serializes the prompt kind as a lower-case string and reads it back case-insensitively. Any text
 * that is not a constant name, such as "material_x", decodes to UNSPECIFIED instead of failing.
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
 * Binding the serializer on the class makes every property of this type use it without a per-field
 * annotation.
 */
@Serializable(PromptType.PromptTypeKSerializer::class)
enum class PromptType {

    /**
     * 默认的文字提示词
     */
    UNSPECIFIED,

    /**
     * 文字提示词
     */
    TEXT,

    /**
     * 图像提示词
     */
    IMAGE,

    /**
     * 视频提示词
     */
    VIDEO,

    /**
     * 音频提示词
     */
    AUDIO,

    /**
     * 片段素材提示词
     */
    MATERIAL;

    class PromptTypeKSerializer : KSerializer<PromptType> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PromptType", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): PromptType {
            return try {
                val name = decoder.decodeString().uppercase()
                // valueOf throws for names with no match, such as "MATERIALS", and the catch below
                // turns that into UNSPECIFIED.
                valueOf(name)
            } catch (e: Exception) {
                UNSPECIFIED
            }
        }

        override fun serialize(encoder: Encoder, value: PromptType) {
            // MATERIAL is written as "material". PromptRequestType has no such constant, so that
            // string decoded as PromptRequestType gives UNSPECIFIED.
            val string = value.name.lowercase()
            encoder.encodeString(string)
        }
    }
}
