/*
 * One short-file entry of the inspiration list; only likeNum and voted can change after creation.
 */
package com.brivetia.inspiration.model

/**
 * hashCode covers every field, including the mutable likeNum and voted.
 */
data class ShortFileItem(
    override val id: String,
    override val imageUrl: String,
    override val imageWidth: Int,
    override val imageHeight: Int,
    override val userName: String,
    override val avatar: String,
    override var likeNum: Int,
    override val title: String,
    override var voted: Boolean,
    override val detail: String,
    override val rawData: Any?,
) : InspirationListItem
