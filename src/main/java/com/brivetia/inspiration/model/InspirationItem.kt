package com.brivetia.inspiration.model

/**
 * 灵感条目数据模型
 *
 * @property id 条目唯一标识
 * @property title 标题
 * @property imageUrl 图片URL
 * @property userName 用户名
 * @property avatar 头像URL
 * @property likeNum 点赞数
 * @property imageWidth 图片宽度
 * @property imageHeight 图片高度
 * @property voted 是否已点赞
 * @property rowData 原始数据
 */
data class InspirationItem(
    val id: String,
    val title: String,
    val imageUrl: String,
    val userName: String,
    val avatar: String,
    var likeNum: Int,
    val imageWidth: Int,
    val imageHeight: Int,
    var voted: Boolean,
    val rowData: Any?
)
