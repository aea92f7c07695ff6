/*
 * Holds whether the item was voted on, its vote count and play count, decoded from snake_case JSON
 * keys and parcelable between Android components.
 */
package com.brivetia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any missing JSON key takes its default, so an empty object gives an unvoted item, zero votes and
 * play count "0".
 */
@Serializable
@Parcelize
data class ReactInfo(
    val voted: Boolean = false,
    @SerialName("vote_count")
    val voteCount: Int = 0,
    @SerialName("play_count")
    val playCount: String = "0"
) : Parcelable
