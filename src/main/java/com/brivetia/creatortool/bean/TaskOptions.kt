package com.brivetia.creatortool.bean

import com.brivetia.model.ScheduleMode
import com.brivetia.model.TaskType

/**
 * 参数
 */
data class TaskOptions(
    val type: TaskType,
    val sampleCount: Int,
    val scheduleMode: ScheduleMode,
    val style: String? = null,
    val duration: Int,
    val aspectRatio: String? = null,
    val modelVersion: String,
    val resolution: String,
    val movementAmplitude: String
)
