/*
 * Pairs a work with its nullable task, and each element of a works list has this shape.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

@Serializable
data class WorkWrapper(
    val work: Work,
    val task: Task?
)
