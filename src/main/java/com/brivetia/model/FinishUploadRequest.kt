package com.brivetia.model

import kotlinx.serialization.Serializable

/**
 * Request object indicating an upload has completed.
 *
 * @property id Upload ID.
 * @property etag ETag of the uploaded data.
 */
@Serializable
public data class FinishUploadRequest(val id: String, val etag: String)
