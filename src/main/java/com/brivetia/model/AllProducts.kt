package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The products the server sells on the asked pay channels; callers read subscriptionProducts.
 */
@Serializable
data class AllProducts(
    @SerialName("subscription_products")
    val subscriptionProducts: List<SubscriptionProduct> = emptyList()
)
