/*
 * Holds a width and height pair that can be decoded from JSON and parcelled.
 */
package com.brivetia.model.explore

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both values are required non-null integers, and no range or unit check is applied.
 */
@Parcelize
@Serializable
data class Size(
    @SerialName("width") val width: Int,
    @SerialName("height") val height: Int
):Parcelable
