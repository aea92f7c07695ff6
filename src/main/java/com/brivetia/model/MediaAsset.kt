/*
 * Describes one media asset as an immutable value that kotlinx.serialization maps from JSON with
 * snake_case keys, and that Parcelize lets Android pass between components.
 */
package com.brivetia.model

import android.os.Parcelable
import com.brivetia.model.explore.BriefCreation
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only creation has no default, so JSON without that key fails to decode while other keys may be
 * omitted.
 */
@Parcelize
@Serializable
data class MediaAsset(
    val id: String = "",
    val tag: String = "",
    val creation: BriefCreation,
    val brief: String = "",
    val detail: String = "",
    val creator: Creator? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("react_info") val reactInfo: ReactInfo? = null,
    @SerialName("creation_id")val creationId: String = ""
): Parcelable
