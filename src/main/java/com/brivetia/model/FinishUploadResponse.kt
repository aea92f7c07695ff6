package com.brivetia.model

import kotlinx.serialization.Serializable

/**
 * Response object returned for an upload finish request.
 *
 * @property uri URI of the uploaded data.
 */
@Serializable
public data class FinishUploadResponse(val uri: String)
