/*
 * Serializable page of task history; nextPage falls back to -1 when absent from the input.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
data class TaskHistory(
    val total: Long,
    val nextPage: Int = -1,
    val tasks: List<Task>,
    val traceId: String? = null,
)
