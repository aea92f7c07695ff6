/*
 * Pairs one inspiration with a nullable task, decodable by kotlinx.serialization and passable as
 * an Android Parcelable.
 */
package com.brivetia.model.explore

import android.os.Parcelable
import com.brivetia.model.Task
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class InspirationDetailResponse(
    val inspiration: Inspiration,
    val task: Task?
) : Parcelable
