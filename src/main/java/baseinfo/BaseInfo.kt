/*
 * Passes a user id straight to the crash reporting library's CrashReport.setUserId; JvmStatic lets
 * Java call it without INSTANCE.
 */
package baseinfo

import com.tencent.bugly.crashreport.CrashReport

/**
 * The user id that crash reports carry: set once at start from the stored user (app.crash.CrashReporter)
 * and again here when a user logs in.
 */
object BaseInfo {
    @JvmStatic
    fun setUserId(id: String) {
        CrashReport.setUserId(id)
    }
}
