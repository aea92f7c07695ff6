package com.brivetia.network

import kotlinx.serialization.Serializable

/** The body of a non-2xx answer. */
@Serializable
data class ErrorResponse(
    val code: Int = -1,
    val msg: String? = null,
    val reason: String? = null
)
