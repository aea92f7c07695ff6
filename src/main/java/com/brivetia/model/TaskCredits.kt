/*
 * Serializable credit status whose properties map to snake_case keys through SerialName.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs all three keys, since no property has a default.
 */
@Serializable
data class TaskCredits(
    @SerialName("can_submit")
    val canSubmit: Boolean,
    @SerialName("cost_credits")
    val costCredits: Int,
    @SerialName("current_credits")
    val currentCredits: Int
)
