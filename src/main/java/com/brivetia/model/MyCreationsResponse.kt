/*
 * Deserialized page of creations plus string-keyed tasks; nextPage and traceId may be absent.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
data class MyCreationsResponse(
    val total: Int,
    val nextPage: Int = -1,
    val creations: List<Creation>,
    val tasks: Map<String, Task>,
    val traceId: String? = null
)
