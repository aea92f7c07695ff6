/*
 * Describes one page of activities decoded from JSON, with @SerialName mapping the snake_case keys
 * to camelCase properties.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so the JSON must supply both the activities list and
 * next_page_token.
 */
@Serializable
data class HomeActivities(
    val activities: List<Activity>,
    @SerialName("next_page_token")
    val nextPageToken: String
) {
    /**
     * Start and end times stay raw strings and rank is an Int, so any date parsing happens outside
     * this class.
     */
    @Serializable
    data class Activity(
        val content: String,
        @SerialName("cover_uri")
        val coverUri: String,
        @SerialName("creator_id")
        val creatorId: String,
        @SerialName("end_time")
        val endTime: String,
        val id: String,
        @SerialName("operator_id")
        val operatorId: String,
        val phase: String,
        val rank: Int,
        @SerialName("start_time")
        val startTime: String,
        val subtitle: String,
        val title: String,
        val type: String
    )
}
