/*
 * Holds one subscription product as kotlinx.serialization data, mapping snake_case keys to
 * properties; only id, billing period, plan type and currency are non-null.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so building one in code needs every argument, nulls included.
 */
@Serializable
data class SubscriptionProduct(
    val id: Int,
    @SerialName("billing_period") val billingPeriod: BillingPeriod,
    @SerialName("plan_type") val planType: PlanType,
    val price: Int?,
    val currency: Currency,
    val name: String?,
    @SerialName("credits_monthly_gift") val creditsMonthlyGift: Int?,
    @SerialName("original_price") val originalPrice: Int?,
    @SerialName("pay_channel") val payChannel: PayChannel?,
    @SerialName("product_type") val productType: String?,
    val available: Boolean?,
    @SerialName("price_id") val priceId: String?
)
