/*
 * With default kotlinx.serialization settings, each constant is encoded by its name, so renaming
 * one changes the serialized value too.
 */
package com.brivetia.model

import kotlinx.serialization.Serializable

/**
 * The stages of an activity in order: screens compare ordinals (a phase at or past AWARDED shows
 * the awarded works), so the order of the constants matters.
 */
@Serializable
enum class ActivityPhase {
    UNSPECIFIED, NOT_STARTED, IN_PROGRESS, IN_SUBMISSION, IN_EVALUATION, COMPLETED, AWARDED
}
