package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without a default (id, scene, createdAt) must be present in the JSON; nullable ones still
 * need the key unless the decoder allows missing fields. type, state and originTaskType fall back
 * to UNSPECIFIED when absent.
 */
@Serializable
data class TaskResponse(
    /**
     * Task ID
     */
    val id: String,
    /**
     * Input parameters of the task
     */
    val input: TaskInput?,
    /**
     * Settings parameters of the task
     */
    val settings: TaskSettings?,
    /**
     * Task type
     */
    val type: TaskType = TaskType.UNSPECIFIED,
    /**
     * Task status
     */
    val state: TaskState = TaskState.UNSPECIFIED,
    /**
     * Generation results
     */
    val creations: List<Creation>?,
    /**
     * Task error code
     */
    @SerialName("err_code")
    val errCode: String?,
    /**
     * Task invocation scene
     */
    val scene: String,
    /**
     * Task creation time
     */
    @SerialName("created_at")
    val createdAt: String,
    /**
     * Original task type
     */
    @SerialName("origin_task_type")
    val originTaskType: TaskType = TaskType.UNSPECIFIED
)
