/*
 * Enum of resolutions; SPEED maps to "512", and fromString returns null when nothing matches.
 */
package com.brivetia.creatortool.bean

enum class Resolution(val resolution: String) {
    SPEED("512"), R720P("720p"), R1080P("1080p");

    companion object {
        fun fromString(value: String): Resolution? {
            return Resolution.entries.firstOrNull { it.resolution.equals(value, true) }
        }
    }
}
