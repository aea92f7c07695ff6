/*
 * Enum of payment channels, stored as a lowercase string by the nested serializer. Decoding
 * uppercases the input before the name lookup, so "Stripe" and "STRIPE" both yield STRIPE.
 */
package com.brivetia.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = PayChannel.PayChannelKSerializer::class)
enum class PayChannel {
	UNSPECIFIED,

	STRIPE,

	ALIPAY,

	GOOGLE,

	APPLE;

	class PayChannelKSerializer : KSerializer<PayChannel> {
		override val descriptor: SerialDescriptor =
			PrimitiveSerialDescriptor("PayChannel", PrimitiveKind.STRING)

		override fun serialize(encoder: Encoder, value: PayChannel) =
			encoder.encodeString(value.name.lowercase())

		// Unknown or malformed values fall back to UNSPECIFIED
		override fun deserialize(decoder: Decoder): PayChannel {
			return try {
				// Kotlin's uppercase() ignores the device locale, so "alipay" maps to ALIPAY on
				// every locale.
				val name = decoder.decodeString().uppercase()
				// valueOf throws for any text that names no constant, such as "paypal", and that
				// text is caught below.
				PayChannel.valueOf(name)
			} catch (e: Exception) {
				UNSPECIFIED
			}
		}
	}
}
