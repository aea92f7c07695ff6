/*
 * Serializable wrapper holding one required integer credit value.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
data class EveryDayCredit(
    val credit: Int
)
