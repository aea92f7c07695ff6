/*
 * Shortens counts by range, and integer division truncates: 12,345 gives "12" and 12,345,678 gives
 * "12". Counts under 1,000 stay as plain digits.
 */
package com.brivetia.utils

object NumberFormatter {
    fun formatCount(count: Int): String {
        return when {
            count < 1_000 -> count.toString()
            count < 10_000 -> "".format(count / 1_000.0).replace("", "")
            count < 1_000_000 -> "${count / 1_000}"
            count < 10_000_000 -> "".format(count / 1_000_000.0).replace("", "")
            else -> "${count / 1_000_000}"
        }
    }
}
