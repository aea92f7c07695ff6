/*
 * Serializable task request; every field has a default, and isInspireMe is left out of serialized
 * output.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class TaskHDRequest(
    val input: TaskInput? = null,
    val settings: TaskSettings? = null,
    val type: TaskType? = null,
    @Transient val isInspireMe: Boolean = false,
)
