/*
 * Serializable feedback payload whose snake_case property names become the keys unchanged, since
 * none has a SerialName.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable data class FeedbackRequest(
    val obj_type: String,
    val obj_id: String,
    val type: String,
    val content: String,
    val created_at: String
)
