/*
 * Converts model versions to and from plain JSON strings. Each entry is written as its version
 * string, such as "2.0", and read back through fromString's case-insensitive match. Input that
 * matches no entry, or that fails to decode, becomes UNSPECIFIED instead of throwing.
 */
package com.brivetia.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ModelVersion.ModelVersionKSerializer::class)
enum class ModelVersion(val version: String) {
    V3_0("3.0"),
    V2_0("2.0"),
    V1_5("1.5"),
    V1_0("1.0"),
    UNSPECIFIED("unspecified");

    companion object {
        fun fromString(value: String): ModelVersion? {
            // Searches the entries in declaration order and returns null when nothing matches, for
            // example "2.1", so each caller chooses its own fallback.
            return entries.find { it.version.equals(value, ignoreCase = true) }
        }
    }

    class ModelVersionKSerializer : KSerializer<ModelVersion> {
        override val descriptor = PrimitiveSerialDescriptor("ModelVersion", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: ModelVersion) {
            // Writes the version string, e.g. V1_5 becomes "1.5".
            encoder.encodeString(value.version)
        }

        // Unknown or unreadable values fall back to UNSPECIFIED
        override fun deserialize(decoder: Decoder): ModelVersion {
            return try {
                val versionName = decoder.decodeString().uppercase()
                // Input of "unspecified" still resolves to UNSPECIFIED, because the comparison
                // ignores case after uppercasing.
                ModelVersion.fromString(versionName) ?: UNSPECIFIED
            } catch (e: Exception) {
                UNSPECIFIED
            }
        }
    }
}
