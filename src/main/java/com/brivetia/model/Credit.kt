/*
 * Wraps a credit count; credits has no default, so decoding requires it.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
data class Credit(
    val credits: Int,
)
