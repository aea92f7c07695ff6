/*
 * Creator profile read from the nick_name key, with missing fields defaulting to empty strings and
 * Parcelable for passing between Android components.
 */
package com.brivetia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Creator(
    val id: String = "",
    @SerialName("nick_name")
    val nickName: String = "",
    val avatar: String = ""
) : Parcelable
