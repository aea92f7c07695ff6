/*
 * Serializable wrapper holding a list of Trials entries under the key trials.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
data class TrialsList(
    val trials: List<Trials>
)
