/*
 * Maps task-kind strings to enum constants and back through a custom serializer, so JSON carries a
 * bare lowercase name such as "img2video" while code works with the constants.
 */
package com.brivetia.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = TaskType.TaskTypeKSerializer::class)
public enum class TaskType(public val typeName: String) {
    UNSPECIFIED("unspecified"),
    TEXT2VIDEO("text2video"),
    IMG2VIDEO("img2video"),
    CHARACTER2VIDEO("character2video"),
    UPSCALE("upscale"),
    EXTEND("extend"),
    HEADTAILIMG2VIDEO("headtailimg2video"),
    SCENE("scene"),
    SCENE2("scene2"),
    LORA("lora"),
    MATERIAL("material"),
    ;

    // Unknown or malformed names fall back to UNSPECIFIED instead of failing.
    public class TaskTypeKSerializer : KSerializer<TaskType> {
        /**
         * A primitive string descriptor makes formats encode the value as a plain string, not as
         * an object.
         */
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("TaskType", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): TaskType {
            return try {
                // Upper-casing lets any casing match, so "Img2Video" resolves to IMG2VIDEO;
                // valueOf throws for a name with no constant.
                TaskType.valueOf(decoder.decodeString().uppercase())
            } catch (e: Exception) {
                UNSPECIFIED
            }
        }

        override fun serialize(
            encoder: Encoder,
            value: TaskType,
        ) {
            // Writes the lowercased constant name, not typeName; for every constant here the two
            // are equal, e.g. HEADTAILIMG2VIDEO gives "headtailimg2video".
            encoder.encodeString(value.name.lowercase())
        }
    }
}
