// Stands in for the crash SDK's init options (Bugly-Pro's BuglyBuilder, not served by any
// registry); CrashSdk hands them to the served com.tencent.bugly:crashreport.
package app.crashsdk

class CrashConfig(val appId: String, val appKey: String) {
    var serverUrl: String? = null
        private set
    var deviceId: String? = null
    var userId: String? = null
    var deviceModel: String? = null
    var appName: String? = null
    var appVersion: String? = null
    var buildType: String? = null
    var channel: AppChannel = AppChannel.DEFAULT
    var enableNativeCrash = true
    var enableAnrCrash = true
    var enableTombstone = false
    var enableDebug = false

    fun setServerUrl(url: String) {
        serverUrl = url
    }
}
