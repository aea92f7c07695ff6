package com.brivetia.bugly

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.crashsdk.CrashSdk

/**
 * Global crash handler for catching uncaught exceptions and reporting them.
 */
object GlobalCrashHandler {

    var installed: Boolean = false
        private set

    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    @Synchronized
    fun install() {
        if (installed) {
            return
        }
        // Set before the handlers are registered, so a repeated call returns early and never nests
        // a second loop.
        installed = true

        // Saved here, so crashes are passed to reportCrash and then forwarded to this
        // handler.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()

        // Schedule the Looper loop with try-catch on the main handler
        val mainHandler = Handler(Looper.getMainLooper())
        // Posted rather than called directly, so the nested loop starts from inside the main
        // thread's own message loop.
        mainHandler.post {
            loopMainLooper()
        }

        // Also catch uncaught Java exceptions.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            handleUncaughtException(thread, throwable)
            previousHandler?.uncaughtException(thread, throwable)
        }
    }

    /**
     * Loop the main Looper with try-catch to handle exceptions thrown by messages on the main thread.
     */
    private fun loopMainLooper() {
        // Looper.loop only returns by throwing here, so the loop restarts it after each report and
        // the main thread keeps handling messages.
        while (true) {
            try {
                Looper.loop()
            } catch (e: Throwable) {
                // This is the fallback for exceptions thrown within Looper.loop
                reportCrash(Looper.getMainLooper().thread, e)
            }
        }
    }

    private fun handleUncaughtException(t: Thread, e: Throwable) {
        reportCrash(t, e)
    }

    /**
     * Report the crash.
     */
    private fun reportCrash(thread: Thread, throwable: Throwable) {
        // Reporting failures are logged and swallowed, so an exception thrown during a report is
        // not thrown again.
        try {
            CrashSdk.reportCrash(thread, throwable, "GlobalException", null, false)
        } catch (e: Exception) {
            Log.e("GlobalException", "Error handling crash", e)
        }
    }
}
