/*
 * Holds one upgrade record, both parcelable for Android bundles and serializable through
 * kotlinx.serialization.
 */
package com.brivetia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Size is kept as text, not a number.
 */
@Parcelize
@Serializable
data class UpgradeInfo(
    val version: String,
    val url: String,
    val description: String,
    val size: String,
    val id: Int
) : Parcelable
