/*
 * Holds the last fetched configuration in a concurrent map that update replaces as a whole. Both
 * getters read a key's Entry and fall back to the caller's default, and they ignore useCache.
 */
package config

import java.util.concurrent.ConcurrentHashMap

/**
 * Remote configuration by key: each entry has a switch and a value (a feature flag with its
 * payload, e.g. google_review and the JSON list of its extra products). Entries arrive through
 * [update] from whatever fetched the configuration; a key never received reads as the caller's
 * default.
 */
object ConfigStore {

    data class Entry(val enabled: Boolean, val value: String?)

    private val entries = ConcurrentHashMap<String, Entry>()

    /** Replaces the stored entries with those fetched. */
    fun update(fetched: Map<String, Entry>) {
        /**
         * Clearing first drops any key the new fetch lacks, so that key reads as its default
         * afterwards. An empty map leaves every key at its default.
         */
        entries.clear()
        entries.putAll(fetched)
    }

    /** Whether the key's switch is on; default when the key is absent. */
    @Suppress("UNUSED_PARAMETER")
    fun getBoolean(key: String, default: Boolean, useCache: Boolean): Boolean =
        entries[key]?.enabled ?: default

    /** The key's value; default when the key is absent or has no value. */
    @Suppress("UNUSED_PARAMETER")
    fun getString(key: String, default: String?, useCache: Boolean): String? =
        entries[key]?.value ?: default
}
