/*
 * Holds one short film for kotlinx serialization, mapping the created_at and react_info keys to
 * properties.
 */
package com.brivetia.model

import com.brivetia.model.explore.BriefCreation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only creation lacks a default, so decoding needs that key.
 */
@Serializable
data class ShortFilm(
    val id: String = "",
    val creation: BriefCreation,
    val title: String = "",
    val detail: String = "",
    val creator: Creator = Creator(),
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("react_info")
    val reactInfo: ReactInfo= ReactInfo(),
    val type:String="unspecified"

)
