/*
 * Serializable default settings with snake_case keys; showPrompt has no default, so decoding fails
 * when show_prompt is absent.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DefaultSettings(
    @SerialName("has_audio")
    val hasAudio: Boolean = false,
    @SerialName("aspect_ratio")
    val aspectRatio: String = "",
    @SerialName("show_prompt")
    val showPrompt: Boolean
)
