/*
 * Three-string value type, both kotlinx-serializable and Android-parcelable so it can travel in
 * Bundles.
 */
package com.brivetia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AuthCode(val sequence: String, val agreement: String, val expires_at: String) : Parcelable
