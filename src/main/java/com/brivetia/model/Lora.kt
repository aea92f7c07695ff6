/*
 * JSON-serializable, parcelable uri, rank and layers; only layers lacks a default, so its key is
 * required.
 */
package com.brivetia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Lora(
    val uri: String? = null,
    val rank: String? = null,
    val layers: String?
): Parcelable
