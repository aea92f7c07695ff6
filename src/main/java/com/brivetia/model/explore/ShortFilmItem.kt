/*
 * Holds one short-film entry decoded from JSON by kotlinx.serialization, and it can be passed
 * between Android components as a Parcelable.
 */
package com.brivetia.model.explore

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id field must be non-null, while every other field accepts JSON null. SerialName maps
 * snake_case keys such as created_at and react_info onto camelCase properties.
 */
@Parcelize
@Serializable
data class ShortFilmItem(
    @SerialName("id") val id: String,
    @SerialName("creation") val creation: BriefCreation?,
    @SerialName("title") val title: String?,
    @SerialName("detail") val detail: String?,
    @SerialName("creator") val creator: Creator?,
    @SerialName("created_at") val createdAt: String?,
    @SerialName("react_info") val reactInfo: ReactInfo?,
    @SerialName("type") val type: String?
):Parcelable
