/*
 * Holds the diagnostics SDK settings, which are filled only through the nested Builder. The
 * Builder writes into one DiagConfig instance and hands that instance out from build. Before
 * build, appId, appKey and loggerAdapter must be set, or check throws IllegalStateException. No
 * setter exists for deviceInfoAdapter, so build fills it with a Build-based adapter. Channel, time
 * range and size range have getters but are never assigned, so they stay null.
 */
package app.diag

import android.os.Build
import com.tencent.tddiag.protocol.DeviceInfoAdapter
import com.tencent.tddiag.protocol.LoggerAdapter
import java.util.regex.Pattern

class DiagConfig {
    companion object;

    /**
     * Reading a lateinit getter before its field is set throws
     * UninitializedPropertyAccessException, and build is what guarantees these fields are set.
     */
    private lateinit var appId: String
    fun getAppId() = appId

    private lateinit var appKey: String
    fun getAppKey() = appKey

    private lateinit var loggerAdapter: LoggerAdapter
    fun getLoggerAdapter() = loggerAdapter

    private lateinit var deviceInfoAdapter: DeviceInfoAdapter
    fun getDeviceInfoAdapter() = deviceInfoAdapter


    // The config server comes from a setting unless setServerUrl names one.
    var serverUrl: String = System.getProperty("tddiag.server.url").orEmpty()


    private var channel: String? = null
    fun getChannel() = channel

    private var labels: Set<String>? = null
    fun getLabels() = labels

    private var timeRange: Pair<Long, Long>? = null
    fun getTimeRange() = timeRange

    private var sizeRange: Pair<Long, Long>? = null
    fun getSizeRange() = sizeRange

    class Builder {
        /**
         * Every setter mutates this one instance. A second build returns the same object, and
         * setters called after build still change it.
         */
        private val config = DiagConfig()

        fun setAppId(appId: String): Builder {
            config.appId = appId
            return this
        }

        fun setAppKey(appKey: String): Builder {
            config.appKey = appKey
            return this
        }

        fun setLoggerAdapter(loggerAdapter: LoggerAdapter): Builder {
            config.loggerAdapter = loggerAdapter
            return this
        }

        /**
         * Pattern.matches must match the whole string, so the URL needs an http or https scheme,
         * at least one character after it, and a trailing slash. Anything else fails check with
         * IllegalStateException.
         */
        fun setServerUrl(env: String): Builder {
            check(
                Pattern.matches("https?://.+/", env)
            )
            config.serverUrl = env
            return this
        }


        /**
         * Duplicate labels collapse into one entry, and calling this with no arguments stores an
         * empty set rather than null.
         */
        fun setLabels(vararg labels: String): Builder {
            config.labels = setOf(*labels)
            return this
        }

        fun build(): DiagConfig {
            check(config::appId.isInitialized) {
                "appId must set"
            }
            check(config::appKey.isInitialized) {
                "appKey must set"
            }
            check(config::loggerAdapter.isInitialized) {
                "loggerAdapter must set"
            }
            // The first build installs the default adapter, which reads Build.BRAND and
            // Build.MODEL on each call. A later build on the same Builder keeps the adapter
            // already set.
            if (!config::deviceInfoAdapter.isInitialized) {
                config.deviceInfoAdapter = object : DeviceInfoAdapter {
                    override fun getBrand(): String {
                        return Build.BRAND
                    }

                    override fun getModel(): String {
                        return Build.MODEL
                    }

                }
            }
            return config
        }
    }
}
