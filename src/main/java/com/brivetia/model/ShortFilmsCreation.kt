/*
 * Declares a serializable class with no properties, so it carries no data.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
class ShortFilmsCreation
