// Stands in for the crash SDK entry (Bugly-Pro's Bugly, not served by any registry); it does the
// work with the served com.tencent.bugly:crashreport 4.1.9.3 (CrashReport).
package app.crashsdk

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport

object CrashSdk {
    /** A setting that points the crash reports at another server (a run or a test: this machine). */
    const val SERVER_URL_PROPERTY = "crashsdk.serverUrl"

    fun init(context: Context, config: CrashConfig) {
        (System.getProperty(SERVER_URL_PROPERTY) ?: config.serverUrl)?.let { CrashReport.setServerUrl(it) }
        val strategy = CrashReport.UserStrategy(context).apply {
            setDeviceID(config.deviceId)
            setDeviceModel(config.deviceModel)
            setAppVersion(config.appVersion)
            setAppChannel(config.channel.value)
            setEnableNativeCrashMonitor(config.enableNativeCrash)
            setEnableANRCrashMonitor(config.enableAnrCrash)
            // ANR traces are read from the system's trace (tombstone) files.
            setEnableCatchAnrTrace(config.enableAnrCrash && config.enableTombstone)
        }
        CrashReport.initCrashReport(context, config.appId, config.enableDebug, strategy)
        config.userId?.let { CrashReport.setUserId(context, it) }
        config.buildType?.let { CrashReport.setIsDevelopmentDevice(context, it != "Release") }
    }

    /**
     * Reports a caught crash of [thread]; [extraMessage] goes with it as user data. Bugly's public
     * API takes no extra bytes or ANR flag, so those are not sent.
     */
    fun reportCrash(
        thread: Thread,
        throwable: Throwable,
        extraMessage: String?,
        extraData: ByteArray?,
        isAnr: Boolean
    ) {
        val context = CrashReport.getContext()
        if (extraMessage != null && context != null) {
            CrashReport.putUserData(context, "extraMessage", extraMessage)
        }
        CrashReport.postCatchedException(throwable, thread)
    }
}
