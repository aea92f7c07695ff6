/*
 * Writes each object kind as its lowercase enum name, so SHORT_FILM becomes "short_film". Reading
 * uppercases the string and looks it up by enum name, so both directions depend on the constant
 * names.
 */
package com.brivetia.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ObjectType.ObjectTypeKSerializer::class)
enum class ObjectType {
    UNSPECIFIED,
    CREATION,
    TASK,
    MEDIA_ASSET,
    SHORT_FILM,
    TUTORIAL;

    class ObjectTypeKSerializer : KSerializer<ObjectType> {
        override val descriptor = PrimitiveSerialDescriptor("ObjectType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: ObjectType) {
            encoder.encodeString(value.name.lowercase())
        }

        // Unknown or unreadable values fall back to UNSPECIFIED
        override fun deserialize(decoder: Decoder): ObjectType {
            return try {
                // valueOf throws for a name that matches no entry, such as "video", and the catch
                // turns that into UNSPECIFIED; mixed-case input like "Task" still resolves to
                // TASK.
                ObjectType.valueOf(decoder.decodeString().uppercase())
            } catch (e: Exception) {
                UNSPECIFIED
            }
        }
    }
}
