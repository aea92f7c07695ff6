/*
 * Configures and starts the crash SDK, and forwards crash reports to it. initBugly fills a
 * CrashConfig with device, user and app details plus the crash types to capture, then hands it to
 * CrashSdk.init. reportCrash passes its arguments to the SDK unchanged.
 */
package app.crash

import android.content.Context
import android.os.Build
import app.crashsdk.AppChannel
import app.crashsdk.CrashConfig
import app.crashsdk.CrashSdk
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.DeviceIdProvider
import com.brivetia.utils.PackageUtils

object CrashReporter {
    fun reportCrash(
        thread: Thread,
        throwable: Throwable,
        additionalInfo: String?,
        timestamp: ByteArray?,
        isANR: Boolean
    ) {
        CrashSdk.reportCrash(thread, throwable, additionalInfo, timestamp, isANR)
    }

    fun initBugly(applicationContext: Context) {
        val crashConfig = CrashConfig("YOUR_APP_ID", "YOUR_APP_KEY")
        crashConfig.setServerUrl("https://android.bugly.tencent.com")
        val deviceId = DeviceIdProvider.getDeviceId(applicationContext)
        crashConfig.deviceId = deviceId
        println("uniqueId is " + crashConfig.deviceId)
        // No stored user info yields an empty user id.
        crashConfig.userId = AppPreferences.getUserInfo()?.id ?: ""
        println("userId is " + crashConfig.userId)
        crashConfig.deviceModel = Build.MODEL
        crashConfig.appName = PackageUtils.getAppName()
        // Uses the numeric version code as text, not the version name.
        crashConfig.appVersion = PackageUtils.getVersionCode().toString()
        crashConfig.buildType = "Release"
        crashConfig.channel = AppChannel.DEFAULT;
        crashConfig.enableNativeCrash = true
        crashConfig.enableAnrCrash = true
        crashConfig.enableTombstone = true
        crashConfig.enableDebug = false
        // The SDK receives the config only after every field above is set.
        CrashSdk.init(applicationContext, crashConfig)
    }
}
