package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Metadata for a task.
 */
@Serializable
data class TaskMetaData(
    @SerialName("image-height") val imageHeight: String,
    @SerialName("image-width") val imageWidth: String
)
