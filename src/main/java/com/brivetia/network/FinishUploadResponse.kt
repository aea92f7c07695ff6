/*
 * Serializable result of finishing an upload, holding only the resulting uri.
 */
package com.brivetia.network

import kotlinx.serialization.Serializable

@Serializable
data class FinishUploadResponse(val uri: String)
