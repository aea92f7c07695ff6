/*
 * Hooks crash reporting into app startup, doing nothing on attach and initializing the SDK on
 * create.
 */
package app.crash

import android.app.Application
import app.lifecycle.BaseInfo

internal class CrashInitializer : BaseInfo {
    override fun onAttach(application: Application) {

    }

    override fun onCreate(application: Application) {
        CrashReporter.initBugly(application)
    }
}
