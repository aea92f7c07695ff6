/*
 * Image height and width read from hyphenated JSON keys, kept as strings rather than numbers.
 */
package com.brivetia.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Metadata(
    @SerialName("image-height") val imageHeight: String,
    @SerialName("image-width") val imageWidth: String
)
