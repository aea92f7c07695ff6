/*
 * Represents one work entry read from or written to JSON with kotlinx.serialization, mapping the
 * snake_case keys onto Kotlin properties.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults (id, activityId, likeNum, liked) must be present in the input or
 * decoding fails. traceId is the only var, uses its own name as its key, and can be set after
 * decoding.
 */
@Serializable
data class Work(
    val id: String,
    @SerialName("related_task_id") val relatedTaskId: String? = null,
    @SerialName("related_creation_id") val relatedCreationId: String? = null,
    @SerialName("activity_id") val activityId: String,
    val creator: Creator? = null,
    val description: String? = null,
    val award: Award? = null,
    @SerialName("social_media_link") val socialMediaLink: String? = null,
    @SerialName("like_num") val likeNum: Int,
    val detail: String? = null,
    @SerialName("operator_id") val operatorId: String? = null,
    val creation: Creation? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
    val liked: Boolean,
    val title: String? = null,
    val type: String? = null,
    var traceId: String = ""
)
