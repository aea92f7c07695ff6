/*
 * Enumerates billing periods and routes their kotlinx serialization through the nested serializer,
 * which maps each constant to one JSON string.
 */
package com.brivetia.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = BillingPeriod.BillingPeriodKSerializer::class)
enum class BillingPeriod {
    MONTHLY,
    YEARLY,
    ONE_TIME,
    UNSPECIFIED;

    // Reads and writes the lowercase name; unknown values become UNSPECIFIED
    internal class BillingPeriodKSerializer : KSerializer<BillingPeriod> {
        override val descriptor = PrimitiveSerialDescriptor("BillingPeriod", PrimitiveKind.STRING)
        override fun deserialize(decoder: Decoder) = try {
            // Uppercasing makes matching case-insensitive, so "one_time" and "One_Time" both
            // resolve to ONE_TIME.
            val encodedValue = decoder.decodeString().uppercase()
            BillingPeriod.valueOf(encodedValue)
        } catch (e: Exception) {
            // Catching Exception also covers a token that fails to decode as a string.
            UNSPECIFIED
        }


        override fun serialize(encoder: Encoder, value: BillingPeriod) {
            // ONE_TIME is written as "one_time", which the uppercase step reads back unchanged.
            val billingPeriod = value.name.lowercase()
            encoder.encodeString(billingPeriod)
        }
    }
}
