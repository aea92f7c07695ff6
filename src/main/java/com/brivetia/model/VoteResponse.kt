/*
 * Carries no @SerialName, so its serial names are objType, objId and objStatus.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
data class VoteResponse(
    val objType: ObjectType,
    val objId: String,
    val objStatus: Vote,
)
