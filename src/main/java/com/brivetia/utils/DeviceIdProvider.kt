/*
 * Provides a device identifier. getDeviceId serves the in-memory value, else the one read from
 * AppPreferences, else builds a new one by hashing the Android ID, build fields and a random UUID
 * with SHA-256 and saves it. Because of the UUID, a lost value can't be recomputed.
 */
package com.brivetia.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest
import java.util.UUID

object DeviceIdProvider {

    @JvmField
    var cachedDeviceId: String = ""

    fun toHex(b: Byte): CharSequence {
        // Gives two lowercase hex digits; a negative byte such as -1 becomes ff.
        return "%02x".format(b)
    }

    fun sha256Hex(s: String): String {
        val md = MessageDigest.getInstance("SHA-256")
        val bytes = md.digest(s.toByteArray(Charsets.UTF_8))
        // The 32-byte digest becomes a 64-character string.
        return bytes.joinToString("") { toHex(it) }
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        // Null becomes empty, which makes generateDeviceId leave out the Android ID part.
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: ""
    }


    fun generateDeviceId(context: Context): String {
        val androidId = getAndroidId(context)
        val deviceInfo = getDeviceInfo()
        // Makes each generated id differ, even on the same device.
        val randomUUID = UUID.randomUUID().toString()

        val baseString = if (androidId.isNotEmpty()) {
            "$androidId-$deviceInfo-$randomUUID"
        } else {
            "$deviceInfo-$randomUUID"
        }

        return sha256Hex(baseString)
    }

    fun getDeviceInfo(): String {
        return "${Build.MANUFACTURER}-${Build.MODEL}-${Build.PRODUCT}"
    }

    // Memory cache first, then the persisted id, else a newly generated and saved one.
    fun getDeviceId(context: Context): String {
        if (cachedDeviceId.isNotEmpty()) {
            return cachedDeviceId
        }
        val savedDeviceId = AppPreferences.getDeviceId()
        if (savedDeviceId.isNotEmpty()) {
            cachedDeviceId = savedDeviceId
            return savedDeviceId
        }
        val newDeviceId = generateDeviceId(context)
        cachedDeviceId = newDeviceId
        AppPreferences.saveDeviceId(newDeviceId)
        return newDeviceId
    }
}
