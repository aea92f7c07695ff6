/*
 * Holds a user's concurrency and credit balances as Long values, serializable with
 * kotlinx.serialization.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

/**
 * Serialized keys are the property names as written, snake_case included.
 */
@Serializable
data class UserCredits(
    val concurrency: Long,
    val credits: Long,
    val credits_expire_monthly: Long,
    val credits_expire_today: Long,
    val credits_free: Long,
    val credits_permanent: Long,
    val credits_purchased: Long,
    val credits_subscribed: Long
)
