/*
 * One tutorial entry of the inspiration list; only likeNum and voted can change after creation.
 */
package com.brivetia.inspiration.model

/**
 * Equality covers every field, so a changed likeNum or voted breaks equality with older copies.
 */
data class TutorialItem(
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
