/*
 * Task record that kotlinx.serialization maps from snake_case keys and that Parcelize lets Android
 * components pass in bundles.
 */
package com.brivetia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, decoding fails if id, type, state, creations, createdAt or
 * originTaskType is absent, since none has a default; createdAt may still be null.
 */
@Serializable
@Parcelize
data class Task(
    val id: String,
    val input: TaskInput? = null,
    val settings: TaskSettings? = null,
    val type: TaskType,
    val state: TaskState,
    val creations: List<Creation>,
    @SerialName("err_code")
    val errCode: String? = null,
    val scene: String? = null,
    @SerialName("created_at")
    val createdAt: String?,
    @SerialName("origin_task_type")
    val originTaskType: TaskType
) : Parcelable
