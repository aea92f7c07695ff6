/*
 * Starts the Adjust SDK in production mode with warning-level logging. It then asks asynchronously
 * for the SDK's enabled state, its device ID and the Google advertising ID, and hands each result
 * to its own private handler.
 */
package app.tracking

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel

object AdjustHelper {
    fun init(context: Context) {

        val config = AdjustConfig(context, "ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)
        config.setLogLevel(LogLevel.WARN) // 只输出警告及以上级别日志
        Adjust.initSdk(config)

        // 检查 Adjust SDK 是否启用
        Adjust.isEnabled(context) { enabled -> onEnabledReceived(enabled) }
        // These queries return at once; each value arrives later through its callback, after init
        // has returned.
        Adjust.getAdid {
            onAdidReceived(it)
        }
        // 获取 GPS广告 ID（异步回调）
        Adjust.getGoogleAdId(context) { gpsId -> onGoogleAdIdReceived(gpsId) }
    }

    private fun onEnabledReceived(enabled: Boolean) {
    }

    private fun onAdidReceived(adid: String?) {
    }

    private fun onGoogleAdIdReceived(gpsId: String?) {
    }
}
