/*
 * Trial allowance read from snake_case JSON keys mapped through SerialName.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class Trials(
    @SerialName("remaining_times")
    val remainingTimes: Int,
    @SerialName("model_versions")
    val modelVersions: List<String>,
    @SerialName("task_types")
    val taskTypes: List<String>?,
)
