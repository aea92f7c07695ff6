/*
 * Serializable pair of optional strings; missing JSON fields decode as null.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
data class Award(val name: String? = null, val level: String? = null)
