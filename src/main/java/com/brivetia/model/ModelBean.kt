/*
 * Pairs a model name with its version; it is serializable and Parcelable, and modelVersion is read
 * from the model_version key.
 */
package com.brivetia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ModelBean(val model: String, @SerialName("model_version")val modelVersion: ModelVersion): Parcelable
