/*
 * Holds one OrderState under the JSON key status, read case-insensitively by its serializer.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderStateWrapper(
	val status: OrderState
)
