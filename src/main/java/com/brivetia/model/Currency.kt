/*
 * Two-value currency enum serialized as a lowercase JSON string through its nested custom
 * serializer, which also decodes names in any letter case.
 */
package com.brivetia.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = Currency.CurrencyKSerializer::class)
enum class Currency {
    USD,
    CNY;

    class CurrencyKSerializer : KSerializer<Currency> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("Currency", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: Currency) {
            // Writes the lowercased constant name, so USD becomes "usd".
            encoder.encodeString(value.name.lowercase())
        }

        // Unknown or malformed values fall back to USD.
        override fun deserialize(decoder: Decoder): Currency =
            try {
                // Uppercasing first lets "cny" or "Cny" resolve to CNY; valueOf throws
                // IllegalArgumentException when no constant matches.
                Currency.valueOf(decoder.decodeString().uppercase())
            } catch (e: Exception) {
                USD
            }
    }
}
