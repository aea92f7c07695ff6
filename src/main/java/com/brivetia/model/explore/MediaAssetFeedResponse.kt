/*
 * Holds one decoded page of media assets, also passable as a Parcelable.
 */
package com.brivetia.model.explore

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys; count is stored as received, separate from
 * mediaAssets.size.
 */
@Serializable
@Parcelize
data class MediaAssetFeedResponse(
    val count: Int,
    @SerialName("next_page_token") val nextPageToken: String?,
    @SerialName("media_assets") val mediaAssets: List<MediaAssetItem>
) : Parcelable
