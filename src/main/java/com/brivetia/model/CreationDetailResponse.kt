/*
 * Holds an optional task and creation; either is null when absent from the payload.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
data class CreationDetailResponse(
    val task: Task? = null,
    val creation: Creation? = null
)
