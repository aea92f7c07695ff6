/*
 * Serializable request body that identifies an object by id and type, encoded under the snake_case
 * keys obj_id and obj_type.
 */
package com.brivetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavorRequest(
  @SerialName("obj_id") val objId: String,
  @SerialName("obj_type") val objType: String
) {
  /**
   * objType is a plain String, so the constructor does not check against these values.
   */
  companion object {
    const val TYPE_TASK = "task"
    const val TYPE_CREATION = "creation"
    const val TYPE_UNSPECIFIED = "unspecified"
  }
}
