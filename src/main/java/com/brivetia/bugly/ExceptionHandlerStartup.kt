/*
 * Hooks GlobalCrashHandler.install into AndroidX App Startup and declares no prerequisite
 * initializers.
 */
package com.brivetia.bugly

import android.content.Context
import androidx.startup.Initializer

/**
 * Startup initializer to be registered automatically.
 */
class ExceptionHandlerStartup : Initializer<Unit> {

    override fun create(context: Context) {
        // Repeat calls return early on the installed flag, so no second handler gets chained.
        GlobalCrashHandler.install()
    }

    override fun dependencies(): List<Class<out androidx.startup.Initializer<*>>> {
        return emptyList()
    }
}
