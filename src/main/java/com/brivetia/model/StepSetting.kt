/*
 * Holds one step's settings decoded by kotlinx.serialization, mapping snake_case JSON keys to
 * properties; examples and instructions accept null.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StepSetting(
    val index: Int,
    @SerialName("max_upload_image_count")
    val maxUploadImageCount: Int,
    val description: String,
    @SerialName("merge_image")
    val mergeImage: Boolean,
    val examples: List<Example>?,
    val instructions: Instructions?
)
