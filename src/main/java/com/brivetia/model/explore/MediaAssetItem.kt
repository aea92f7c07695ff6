/*
 * Holds one media asset as an immutable record that can be decoded from JSON and passed between
 * Android components as a Parcelable.
 */
package com.brivetia.model.explore

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is non-null; the JSON keys created_at and react_info fill createdAt and reactInfo.
 */
@Serializable
@Parcelize
data class MediaAssetItem(
    val id: String,
    val tag: String?,
    val creation: BriefCreation?,
    val brief: String?,
    val detail: String?,
    val creator: Creator?,
    @SerialName("created_at")
    val createdAt: String?,
    @SerialName("react_info")
    val reactInfo: ReactInfo?
) : Parcelable
