/*
 * Serializable request body pairing a Metadata value with a scene string.
 */
package com.brivetia.network

import kotlinx.serialization.Serializable

@Serializable
data class CreateUploadRequest(
    // 上传素材属性
    val metadata: Metadata,
    val scene: String
)
