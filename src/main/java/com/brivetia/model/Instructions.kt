/*
 * Holds a long and a short text; both JSON keys must be present, though either may be null.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Instructions(
    @SerialName("long_text")
    val longText: String?,
    @SerialName("short_text")
    val shortText: String?
)
