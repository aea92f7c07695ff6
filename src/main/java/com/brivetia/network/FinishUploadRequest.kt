/*
 * Serializable request body with an upload id and its tag under the key etag.
 */
package com.brivetia.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FinishUploadRequest(
    val id: String,
    @SerialName("etag")  // 明确保持与JSON一致的命名
    val eTag: String
)
