/*
 * Defines the lifecycle states of a task, with a custom serializer that maps each state to and
 * from a lowercase JSON string.
 */
package com.brivetia.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = TaskState.TaskStateKSerializer::class)
enum class TaskState {
    UNSPECIFIED,
    PREPARATION,
    CREATED,
    QUEUEING,
    SCHEDULING,
    PROCESSING,
    SUCCESS,
    FAILED,
    CANCELED;

    // Encodes states as lowercase names; unknown names decode to UNSPECIFIED
    class TaskStateKSerializer : KSerializer<TaskState> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("TaskState", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: TaskState) {
            // Lowercasing the constant name gives the wire form, for example PROCESSING becomes
            // "processing".
            val taskString = value.name.lowercase()
            encoder.encodeString(taskString)
        }
        override fun deserialize(decoder: Decoder): TaskState {
            return try {
                // Uppercasing restores the constant name, so "queueing" or "Queueing" both resolve
                // to QUEUEING; valueOf throws for any unmatched name, and the catch turns that
                // into UNSPECIFIED.
                val index = decoder.decodeString().uppercase()
                valueOf(index)
            } catch (e: Exception) {
                UNSPECIFIED
            }
        }
    }
}
