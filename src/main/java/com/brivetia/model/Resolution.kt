/*
 * A width and height pair, decodable from JSON and parcelable.
 */
package com.brivetia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Resolution(val width: Int, val height: Int) : Parcelable
