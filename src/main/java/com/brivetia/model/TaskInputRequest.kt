package com.brivetia.model

import kotlinx.serialization.Serializable

/**
 * Request object for a task input.
 */
@Serializable
data class TaskInputRequest(
    val prompts: List<PromptRequest>,
    val enhance: Boolean = false
)
