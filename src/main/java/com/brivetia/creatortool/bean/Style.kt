/*
 * Enum of styles; ANIMATION maps to "anime", so fromString("animation") returns null.
 */
package com.brivetia.creatortool.bean

enum class Style(val style: String) {
    GENERAL("general"), ANIMATION("anime");

    companion object {
        fun fromString(value: String): Style? {
            return Style.entries.firstOrNull { it.style.equals(value, true) }
        }
    }
}
