/*
 * Encoded by constant name; renaming a constant changes serialized data.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

/** A competition ranks and awards its submissions; any other activity is UNSPECIFIED. */
@Serializable
enum class ActivityType {
    UNSPECIFIED, COMPETITION
}
