/*
 * Wraps a SharedPreferences file with encrypted keys and values, one instance per file name from
 * the companion cache. Reads go straight to the preferences, while writes open an editor, stage
 * the value and apply it.
 */
package com.brivetia.utils

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class EncryptedKvStore(  name: String ) {
    private  val prefs: SharedPreferences

    init {
        val spec = MasterKeys.AES256_GCM_SPEC
        val keyAlias = MasterKeys.getOrCreate(spec)
        // Key names use deterministic AES-SIV, so the same name always finds the same stored
        // entry, while values use AES-GCM.
        prefs = EncryptedSharedPreferences.create(
            name,
            keyAlias,
            PackageUtils.application,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return prefs.getLong(key, defaultValue)
    }

    @SuppressLint("UseKtx")
    fun putString(key: String, value: String?) {
        prefs.edit().apply {
            putString(key, value)
            apply()
        }
    }

    fun getString(key: String, defaultValue: String? = null): String? {
        return prefs.getString(key, defaultValue)
    }
    @SuppressLint("UseKtx")
    fun clear2(sync: Boolean = false) {
       // With sync true, commit writes to disk before returning; otherwise apply queues the write.
       if (sync) prefs.edit().clear().commit() else prefs.edit().clear().apply()
    }
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }
    /**
     * Only String, Int, Boolean, Float and Long are staged; a value of any other type leaves the
     * editor empty, yet apply still runs.
     */
    fun putValue(key :String,value: Any)= prefs.edit().apply {
        when (value) {
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            is Long -> putLong(key, value)
        }
    }.apply()


    companion object {
        private val instanceCache = mutableMapOf<String, EncryptedKvStore>()
        fun getInstance(name: String? = null): EncryptedKvStore {
            val name = name ?: "kv.xml"
            // A null name falls back to "kv.xml", and repeated calls with one name return the same
            // cached instance.
            return instanceCache.getOrPut(name) { EncryptedKvStore(name) }
        }
    }
}
