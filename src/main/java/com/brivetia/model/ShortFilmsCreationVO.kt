/*
 * Serializable record holding an optional Creation plus detail and title text, each defaulting to
 * null.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
data class ShortFilmsCreationVO(
    val creation: Creation? = null,
    val detail: String? = null,
    val title: String? = null
)
