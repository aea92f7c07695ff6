/*
 * Implementations must supply onAttach and onCreate, each given the Application; onPrivacyAccepted
 * has an empty default, so a module overrides it only when it needs to.
 */
package app.lifecycle

import android.app.Application

/**
 * A startup module. com.brivetia.utils.AppInitializer finds each implementation through
 * ServiceLoader (META-INF/services/app.lifecycle.BaseInfo) and calls onCreate at start, and
 * onPrivacyAccepted once the user has accepted the privacy policy.
 */
interface BaseInfo {
    fun onAttach(application: Application)

    fun onCreate(application: Application)

    fun onPrivacyAccepted(application: Application) {
    }
}
