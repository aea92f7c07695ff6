package com.brivetia.model

import kotlinx.serialization.Serializable

/**
 * Request object for a task.
 */
@Serializable
data class TaskRequest(
    val input: TaskInputRequest,
    val settings: TaskSettingsRequest? = null,
    val type: String
)
