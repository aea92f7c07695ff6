/*
 * Pairs a token string with its UserInfo; only user can be reassigned.
 */
package com.brivetia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UserLogin(
    val token: String,
    var user: UserInfo
) : Parcelable
