/*
 * Wraps the Sensors Analytics SDK behind static calls. init configures and starts the SDK, turns
 * on automatic start, end, screen and click tracking, records the install, and registers fixed and
 * per-user properties. The other methods reach the SDK through sharedInstance(), which is started
 * inside init, so init is expected to run first. User properties come from a caller-supplied
 * function that the SDK invokes through registerDynamicSuperProperties, so they reflect the user
 * stored at tracking time. login2 and logout2 switch the tracked identity.
 */
package app.tracking

import android.content.Context
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.advert.oaid.SAOaidHelper
import com.sensorsdata.analytics.android.sdk.plugin.encrypt.SAEncryptStorePlugin
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils
import org.json.JSONException
import org.json.JSONObject

abstract class SensorsAnalytics {

    companion object {

        fun init(
            app: Context,
            isDebugMode: Boolean,
            properties: StaticProperties,
            dynamicProperties: () -> DynamicProperties?
        ) {
            val serverUrl = "https://tracking-sink.example/sa?project=production&token=SENSORS_TOKEN_PLACEHOLDER"

            val config = SAConfigOptions(serverUrl).apply {
                enableEncrypt(true)
                enableEncrypt(true) // 开启传输加密
                enableLog(isDebugMode)  // 开启SDK日志

                enableVisualizedAutoTrack(true) // 开启可视化全埋点
                enableVisualizedProperties(true) // 开启可视化全埋点属性配置
                enableHeatMap(true) // 开启点击图
                enableSession(true) // 开启 Session
                enableTrackPush(true) // 开启推送打开/送达追踪事件

                // Data is sent when the 15-second timer fires or when 100 events are queued,
                // whichever comes first; 16L * 1024 * 1024 is 16,777,216 bytes, kept as a Long.
                setMaxCacheSize(16L * 1024 * 1024) // 配置缓存的最大值 16M
                setNetworkTypePolicy(255)
                setFlushInterval(15000) // 发送数据间隔时长 15秒
                setFlushBulkSize(100) // 发送数据达到100条

                registerStorePlugin(SAEncryptStorePlugin(app))
                enableAutoAddChannelCallbackEvent(true) // 设置自动合并渠道追踪
            }

            // The options above take effect only here, and every later sharedInstance() call uses
            // the instance started with them.
            SensorsDataAPI.startWithConfigOptions(app, config)

            // 开启自动追踪
            val eventTypes = listOf(
                SensorsDataAPI.AutoTrackEventType.APP_START,
                SensorsDataAPI.AutoTrackEventType.APP_END,
                SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN,
                SensorsDataAPI.AutoTrackEventType.APP_CLICK
            )
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypes)

            // 开启 Fragment 追踪
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()

            // 启用设备标识
            SensorsDataUtils.getIdentifier(app)
            SAOaidHelper.getOpenAdIdentifier(app)
            SensorsDataAPI.sharedInstance().enableTrackScreenOrientation(false)
            // 允许 SDK 发送网络请求
            SensorsDataAPI.sharedInstance().enableNetworkRequest(true)
            // 开启远程配置功能
            SensorsDataAPI.sharedInstance().saContextManager.remoteManager?.pullSDKConfigFromServer()

            // 追踪应用安装
            trackAppInstall2()

            // 设置公共事件属性
            try {
                // Registered once; if a JSONException is thrown, it is only printed, and startup
                // continues without these properties.
                SensorsDataAPI.sharedInstance().registerSuperProperties(
                    JSONObject()
                        .put("platform_type", "android")
                        .put("app_version", properties.appVersion)
                        .put("language", properties.language)
                        .put("website", properties.website)
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Called by the SDK while building events, so user properties follow login changes
            // without re-registering; a null result adds none.
            SensorsDataAPI.sharedInstance().registerDynamicSuperProperties {
                buildUserJson(dynamicProperties)
            }
        }

        /**
         * Sends the install event with an empty property object, and prints any exception instead
         * of breaking startup.
         */
        fun trackAppInstall2() {
            try {
                val json = JSONObject()
                SensorsDataAPI.sharedInstance().trackAppInstall(json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Ties later events to uid as the logged-in ID.
         */
        fun login2(uid: String) {
            SensorsDataAPI.sharedInstance().login(uid)
        }

        fun logout2() {
            SensorsDataAPI.sharedInstance().logout()
        }

        fun trackEvent(eventName: String) {
            try {
                SensorsDataAPI.sharedInstance().track(eventName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Only JSONException is caught and printed; other exceptions reach the caller.
         */
        fun trackEventWithProperties(
            eventName: String, properties: JSONObject
        ) {
            try {
                SensorsDataAPI.sharedInstance().track(eventName, properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * A failure in the supplier or in put yields null, meaning no user properties for that
         * event, instead of an exception inside the SDK.
         */
        private fun buildUserJson(
            dynamicProperties: () -> DynamicProperties?
        ): JSONObject? {
            try {
                val dynamicPropertiesData = dynamicProperties.invoke() ?: return null
                return JSONObject()
                    .put("uid", dynamicPropertiesData.uid)
                    .put("is_member", dynamicPropertiesData.isMember)
                    .put("member_type", dynamicPropertiesData.memberType)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }
}
