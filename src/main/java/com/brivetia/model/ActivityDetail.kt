/*
 * Holds one activity record as decoded by kotlinx.serialization, mapping snake_case keys such as
 * creator_id to camelCase properties.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing type or phase keys decode as UNSPECIFIED, while other absent non-default fields fail
 * decoding; all times stay unparsed strings.
 */
@Serializable
data class ActivityDetail(
    val id: String,
    val title: String,
    val subtitle: String,
    val content: String,
    val type: ActivityType = ActivityType.UNSPECIFIED,
    val phase: ActivityPhase = ActivityPhase.UNSPECIFIED,
    val link: ActivityLink,
    @SerialName("creator_id") val creatorId: String,
    @SerialName("operator_id") val operatorId: String,
    @SerialName("cover_uri") val coverUri: String,
    val rank: Int,
    @SerialName("start_time") val startTime: String,
    @SerialName("end_time") val endTime: String,
    @SerialName("created_at") val createdAt: String?,
    @SerialName("updated_at") val updatedAt: String?
)
