/*
 * Only likeNum and voted can be reassigned, and nothing here ties them together, so an
 * implementation that toggles voted must adjust likeNum itself.
 */
package com.brivetia.inspiration.model

/**
 * One row of the short-film and tutorial lists (BaseInspirationListFragment): what the row shows,
 * with likeNum and voted kept mutable so a like toggles in place, and the server entry in rawData.
 */
interface InspirationListItem {
    val id: String
    val imageUrl: String
    val imageWidth: Int
    val imageHeight: Int
    val userName: String
    val avatar: String
    var likeNum: Int
    val title: String
    var voted: Boolean
    val detail: String
    val rawData: Any?
}
