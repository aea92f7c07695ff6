/*
 * Video metadata in which duration and fps default to null when absent.
 */
package com.brivetia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Resolution has no default, so decoding with default settings requires that field.
 */
@Serializable
@Parcelize
data class Video(
    val duration: Float? = null,
    val fps: Int? = null,
    val resolution: Resolution?
) : Parcelable
