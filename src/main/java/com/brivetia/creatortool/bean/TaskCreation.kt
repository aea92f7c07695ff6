/*
 * Immutable record of a task's type, state and sample count, plus an optional creation.
 */
package com.brivetia.creatortool.bean

import com.brivetia.model.Creation
import com.brivetia.model.TaskState
import com.brivetia.model.TaskType

data class TaskCreation(
    val type: TaskType,
    val state: TaskState,
    val sampleCount: Int,
    val creation: Creation?,
)
