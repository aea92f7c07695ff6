/*
 * Carries one inspiration record that kotlinx.serialization can encode and decode, and that
 * Android can pass between components as a Parcelable.
 */
package com.brivetia.model.explore

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is non-null; the created_at and react_info keys map onto the camelCase properties.
 */
@Serializable
@Parcelize
data class Inspiration(
    val id: String,
    val tag: String?,
    val creation: BriefCreation?,
    val description: Map<String, String>?,
    val creator: Creator?,
    @SerialName("created_at")
    val createdAt: String?,
    @SerialName("react_info")
    val reactInfo: ReactInfo?,
    val type: String?,
) : Parcelable
