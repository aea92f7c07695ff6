/*
 * Keeps one volatile id that only clearUser writes. The crash reporter gets an empty string for
 * null, and any failure it raises is swallowed.
 */
package session

import com.tencent.bugly.crashreport.CrashReport

/**
 * The signed-in user as the crash reports name it: set at login, cleared (null) at logout.
 */
object UserSession {

    @Volatile
    var userId: String? = null
        private set

    fun clearUser(userId: String?) {
        this.userId = userId
        runCatching { CrashReport.setUserId(userId ?: "") }
    }
}
