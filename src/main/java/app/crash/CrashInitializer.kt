package app.crash

import android.app.Application
import app.lifecycle.AppInitializer

internal class CrashInitializer : AppInitializer {
    override fun onAttach(application: Application) {

    }

    /**
     * Crash reporting starts in onCreate, and onAttach does nothing.
     */
    override fun onCreate(application: Application) {
        CrashReporter.initBugly(application)
    }
}
