/*
 * Serializable pairing of a subscription product with its localized price string.
 */
package com.brivetia.products

import com.brivetia.model.SubscriptionProduct
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionProductWrapper(
    val subscriptionProduct: SubscriptionProduct,
    val localPrice: String
)
