package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// 上传请求返回结果类
@Serializable
data class UploadRequestResponse(
    val id: String,
    @SerialName("put_url") val putUrl: String,
    @SerialName("expires_at") val expiresAt: String
)
