package config

import java.util.concurrent.ConcurrentHashMap

/**
 * Remote configuration values by key. Values arrive through [update] (from whatever fetched the
 * configuration); a key never received reads as the caller's default.
 */
object ConfigStore {

    private val values = ConcurrentHashMap<String, String>()

    /** Replaces the stored values with those fetched. */
    fun update(fetched: Map<String, String>) {
        values.clear()
        values.putAll(fetched)
    }

    /** The value of key as a Boolean; default when absent or not "true"/"false". */
    @Suppress("UNUSED_PARAMETER")
    fun getBoolean(key: String, default: Boolean, useCache: Boolean): Boolean =
        values[key]?.toBooleanStrictOrNull() ?: default

    /** The value of key as text; default when absent. */
    @Suppress("UNUSED_PARAMETER")
    fun getString(key: String, default: String?, useCache: Boolean): String? =
        values[key] ?: default
}
