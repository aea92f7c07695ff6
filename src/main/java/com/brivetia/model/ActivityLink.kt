package com.brivetia.model

import kotlinx.serialization.Serializable

/** Where an activity's detail links to; the address may be absent. */
@Serializable
data class ActivityLink(val url: String? = null)
