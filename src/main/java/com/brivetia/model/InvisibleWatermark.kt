/*
 * Optional content and disabled flag, kept as JSON and as a Parcelable; absent keys decode to
 * null.
 */
package com.brivetia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class InvisibleWatermark(
    val content: String? = null,
    val disabled: Boolean? = null
): Parcelable
