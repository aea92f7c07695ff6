/*
 * Serializable payload holding one string id; its key matches the property name.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
data class TaskCancelRequest(
    val id: String
)
