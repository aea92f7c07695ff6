/*
 * Pairs one work with an optional task, and a missing task field decodes as null.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
data class WorkDetailResponse(
    val work: Work,
    val task: Task? = null
)
