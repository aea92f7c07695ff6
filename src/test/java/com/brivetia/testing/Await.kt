/*
 * Test helpers shared by the Robolectric tests: a polling wait that drives the main looper, and a
 * lifecycle owner for observing LiveData outside a fragment.
 */
package com.brivetia.testing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Runs the main looper until [done] holds (work on other threads posts back to it), or fails. Its
 * clock moves on with real time, so delayed posts and animations run as they would on a device.
 */
fun awaitMain(timeoutMs: Long = 10_000, done: () -> Boolean) {
    // The deadline is in wall-clock time, so the timeout counts the sleeps as well as the looper
    // work.
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Runs the tasks due within the next 10 ms of looper time, then sleeps as long in real
        // time, so posts from background threads can arrive between checks.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }
}

/** A lifecycle owner that stays resumed, for observing the view models' state. */
class ResumedOwner : LifecycleOwner {
    /**
     * createUnsafe skips the main-thread check, so the state can be set from the test thread.
     */
    override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
}
