/*
 * Wraps a nullable list of ModelBean entries so it can be serialized and passed as a Parcelable.
 */
package com.brivetia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ModelBeanWrapper(val models: List<ModelBean>?): Parcelable
