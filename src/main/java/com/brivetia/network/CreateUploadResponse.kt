/*
 * Serializable reply holding an upload id, its put_url and expires_at, all kept as raw strings.
 */
package com.brivetia.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateUploadResponse(
    @SerialName("id") val id: String,
    @SerialName("put_url") val putUrl: String,
    @SerialName("expires_at") val expiresAt: String
)
