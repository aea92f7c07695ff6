/*
 * Holds a list of wrapped works plus next_page_token, which decodes to null when the field is
 * absent.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WorksResponse(
    val works: List<WorkWrapper>,
    @SerialName("next_page_token") val nextPageToken: String? = null
)
