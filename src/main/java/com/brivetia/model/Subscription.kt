/*
 * Holds one subscription as a kotlinx-serializable record, which maps snake_case JSON keys onto
 * its properties and reads both timestamps as ISO 8601 strings.
 */
package com.brivetia.model

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.serializers.InstantIso8601Serializer as BaseInfo

/**
 * Only billingPeriod accepts a JSON null, and no field has a default, so each key must be present
 * when decoding.
 */
@Serializable
data class Subscription(
    val id: String,

    @SerialName("product_id")
    val productID: Int,

    val status: SubscribeStatus,

    @SerialName("end_time")
    @Serializable(with = BaseInfo::class)
    val endTime: Instant,

    @SerialName("period_end")
    @Serializable(with = BaseInfo::class)
    val periodEnd: Instant,

    @SerialName("billing_period")
    val billingPeriod: String?,

    @SerialName("plan_type")
    val planType: PlanType
)
