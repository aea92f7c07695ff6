/*
 * Holds a single brief string as a serializable value; brief has no default, so decoding requires
 * it.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
data class MediaAssetsCreation(val brief: String)
