package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 视频生成提示请求
 */
@Serializable
data class PromptRequest(
    /**
     * 片段需要匹配的提示词类型
     */
    val type: PromptRequestType = PromptRequestType.UNSPECIFIED,
    /**
     * 片段需要匹配的提示词内容
     */
    val content: String? = null,
    /**
     * 与提示词匹配的图片
     */
    @SerialName("src_imgs")
    val srcImgs: MutableList<String>? = null
)
