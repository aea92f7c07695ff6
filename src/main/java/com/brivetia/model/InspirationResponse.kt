/*
 * Serializable page of inspirations with a total count; nextPage defaults to -1 when absent.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
data class InspirationResponse(
    val inspirations: List<Inspiration> = emptyList(),
    val total: Int = 0,
    val nextPage: Int = -1
)
