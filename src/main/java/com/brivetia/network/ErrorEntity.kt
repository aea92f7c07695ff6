/*
 * Serializable error payload with a numeric code, message and reason.
 */
package com.brivetia.network

import kotlinx.serialization.Serializable

@Serializable
data class ErrorEntity(
    val code: Int,
    val message: String,
    val reason: String
)
