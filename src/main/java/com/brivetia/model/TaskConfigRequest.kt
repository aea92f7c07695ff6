/*
 * Serializable request nesting a TaskRequest beside method, id and scene strings.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
data class TaskConfigRequest(
    val method: String,
    val id: String,
    val scene: String,
    val task: TaskRequest
)
