package com.brivetia.products

import com.brivetia.model.SubscriptionProduct
import kotlinx.serialization.Serializable

/**
 * One row of the product list: the server's product and the price text shown for it (the
 * store's local price, else the server price).
 */
@Serializable
data class ProductInfo(
    val subscriptionProduct: SubscriptionProduct,
    val priceText: String
)
