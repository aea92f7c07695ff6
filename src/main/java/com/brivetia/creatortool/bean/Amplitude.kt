/*
 * Enum of movement-amplitude options, each tied to its lowercase string value.
 */
package com.brivetia.creatortool.bean

enum class Amplitude(val amplitude: String) {
    AUTO("auto"), SMALL("small"), MEDIUM("medium"), LARGE("large");

    companion object {
        fun fromString(value: String): Amplitude? {
            // Matching ignores case; any unmatched string yields null.
            return Amplitude.entries.firstOrNull { it.amplitude.equals(value, true) }
        }
    }
}
