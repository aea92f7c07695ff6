/*
 * Wraps a single valid flag, serializable with kotlinx and parcelable on Android.
 */
package com.brivetia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ValidateInviteCode(val valid: Boolean) : Parcelable
