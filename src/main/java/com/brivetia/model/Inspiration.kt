/*
 * Serializable inspiration entry with an optional media asset and short film under snake_case
 * keys; missing fields take their defaults.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Inspiration(
    val type: String = "unspecified",
    @SerialName("media_asset") val mediaAsset: MediaAsset? = null,
    @SerialName("short_film") val shortFilm: ShortFilm? = null,
    val selected: Boolean = false
)
