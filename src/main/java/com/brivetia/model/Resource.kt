/*
 * A JSON-decoded media entry with nullable content and cover URIs, a Size and a duration.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Resource(
    val uri: String?,
    @SerialName("cover_uri")
    val coverUri: String?,
    val size: Size,
    val duration: Long
)
