/*
 * Serializable holder whose brief, creation and related_creation_id all default to null when
 * absent.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
data class MediaAssetsCreationVO(
    val brief : String? = null,
    val creation: Creation? = null,
    val related_creation_id : String? = null
)
