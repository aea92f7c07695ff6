/*
 * Serializable credit snapshot mapping snake_case JSON keys to cost, submit permission and current
 * credit balance.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreditStatus(
    @SerialName("cost_credits")
    val costCredits: Int,
    @SerialName("can_submit")
    val canSubmit: Boolean,
    @SerialName("current_credits")
    val currentCredits: Int
)
