/*
 * Serializable settings read from snake_case keys; multiple_outputs falls back to false when the
 * key is absent.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SupportedSettings(
	@SerialName("multiple_outputs") val multipleOutputs: Boolean = false,
	@SerialName("aspect_ratios") val aspectRatios: List<String>?,
)
