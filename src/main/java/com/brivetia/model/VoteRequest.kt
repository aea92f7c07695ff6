/*
 * Vote payload naming an object by id and type; those two fields serialize as obj_id and obj_type.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VoteRequest(
    @SerialName("obj_id")
    val objId: String,
    @SerialName("obj_type")
    val objType: ObjectType,
    val vote: Vote,
)
