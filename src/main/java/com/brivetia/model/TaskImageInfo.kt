/*
 * Holds a task's metadata together with a scene string, serializable as one value.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

/**
 * The generated serializer requires TaskMetaData to be serializable as well.
 */
@Serializable
data class TaskImageInfo(
    val metadata: TaskMetaData,
    val scene: String,
)
