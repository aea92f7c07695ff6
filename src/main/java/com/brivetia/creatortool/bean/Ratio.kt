/*
 * Enum of aspect ratios; fromString matches the label ignoring case, or returns null.
 */
package com.brivetia.creatortool.bean

enum class Ratio(val ratio: String) {
    A169("16:9"), A916("9:16"), A11("1:1");

    companion object {
        fun fromString(value: String): Ratio? {
            return Ratio.entries.firstOrNull { it.ratio.equals(value, true) }
        }
    }
}
