/*
 * Serializable payload holding one activity id under the JSON key activity_id.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActivitiesWorks(
    /*活动id*/
    @SerialName("activity_id")
    val activityId: String
)
