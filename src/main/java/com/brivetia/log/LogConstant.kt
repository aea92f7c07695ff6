/*
 * Holds the app id, key and server URL that VLog.init passes to the crash-reporting SDK.
 */
package com.brivetia.log

class LogConstant {
    companion object {
        const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"
        const val BUGLY_APP_KEY = "YOUR_BUGLY_APP_KEY"
        const val BUGLY_HOST_TYPE = "https://android.bugly.tencent.com/"
    }
}
