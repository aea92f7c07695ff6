package com.brivetia.utils

import android.os.SystemClock

/**
 * Runs an action only once it has been asked for [times] times within [windowMillis]; then the
 * count starts again. Asks spread wider apart than the window never run it.
 */
object Debouncer {

    private val stamps = ArrayDeque<Long>()

    @Synchronized
    fun debounce(windowMillis: Long, times: Int, action: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        stamps.addLast(now)
        while (stamps.isNotEmpty() && now - stamps.first() > windowMillis) stamps.removeFirst()
        if (stamps.size >= times) {
            stamps.clear()
            action()
        }
    }
}
