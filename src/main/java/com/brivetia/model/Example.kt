/*
 * Serializable pairing of a name with a Resource, which must also be serializable.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
data class Example(val name: String, val resource: Resource)
