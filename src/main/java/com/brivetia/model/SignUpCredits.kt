/*
 * Serializable record of four integer credit amounts read from snake_case keys; none has a
 * default, so every key must be present when decoding.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpCredits(
    @SerialName("every_day_credits_free") val everyDayCreditsFree: Int,
    @SerialName("every_day_credits_subscribed") val everyDayCreditsSubscribed: Int,
    @SerialName("invites_credits") val invitesCredits: Int,
    @SerialName("sign_up_credits") val signUpCredits: Int
)
