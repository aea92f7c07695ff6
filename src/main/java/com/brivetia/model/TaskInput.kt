/*
 * Carries the optional settings of a task request, which can be serialized with
 * kotlinx.serialization (some keys renamed to snake_case) and passed between Android components as
 * a Parcelable.
 */
package com.brivetia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, and with kotlinx.serialization's default settings, fields left at
 * that default are left out of the encoded output.
 */
@Parcelize
@Serializable
data class TaskInput(
    @SerialName("creation_id") val creationId: String? = null,
    val prompts: List<Prompt>? = null,
    val lang: String? = null,
    val enhance: Boolean? = null,
    @SerialName("skip_moderation") val skipModeration: Boolean? = null,
    val seed: String? = null,
    @SerialName("multi_image_boost") val multiImageBoost: Boolean? = null,
    val lora: Lora? = null,
    @SerialName("invisible_watermark") val invisibleWatermark: InvisibleWatermark? = null,
) : Parcelable
