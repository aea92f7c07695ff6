/*
 * Enum of order states that kotlinx.serialization reads and writes as plain strings through the
 * nested serializer. Writing lowercases the constant name, and reading uppercases the text before
 * the lookup, so matching ignores case.
 */
package com.brivetia.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = OrderState.OrderStateKSerializer::class)
enum class OrderState {

	PENDING,

	SUCCESS,

	CLOSED,

	UNSPECIFIED;

	class OrderStateKSerializer : KSerializer<OrderState> {
		override val descriptor: SerialDescriptor =
			PrimitiveSerialDescriptor("OrderState", PrimitiveKind.STRING)

		/**
		 * UNSPECIFIED is written as "unspecified", which reads back as UNSPECIFIED.
		 */
		override fun serialize(encoder: Encoder, value: OrderState) =
			encoder.encodeString(value.name.lowercase())

		// Unknown or malformed values fall back to UNSPECIFIED
		override fun deserialize(decoder: Decoder): OrderState {
			return try {
				// For example, "success" becomes SUCCESS, while "paid" makes valueOf throw and is
				// caught below.
				val name = decoder.decodeString().uppercase()
				OrderState.valueOf(name)
			} catch (e: Exception) {
				UNSPECIFIED
			}
		}
	}
}
