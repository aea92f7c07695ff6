package com.brivetia.utils.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.core.os.bundleOf
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.io.File
import java.io.InputStream
import java.security.MessageDigest
import java.util.UUID

/**
 * Click listener that drops clicks within 500 ms of the last accepted one (the same rule as the
 * throttled setOnClickListener above, under the name Kotlin callers can reach: a member
 * setOnClickListener always wins over an extension of that name).
 */
fun View.setThrottledClickListener(clickAction: (View) -> Unit) {
    var triggerLastTime = 0L
    setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - triggerLastTime >= 500L) {
            triggerLastTime = currentTime
            clickAction.invoke(it)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}

/** Lower-case hex MD5 of the string's UTF-8 bytes. */
fun String.md5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }

/** A name-based UUID of the string, so the same string always gives the same id. */
fun String.toUuid(): String = UUID.nameUUIDFromBytes(toByteArray()).toString()

/** Copies the whole stream into [file], replacing what it held. */
fun InputStream.copyToFile(file: File) {
    file.outputStream().use { copyTo(it) }
}

/** Starts [cls] with the given extras. */
fun Context.launchActivity(cls: Class<out Activity>, vararg extras: Pair<String, Any?>) {
    startActivity(Intent(this, cls).putExtras(bundleOf(*extras)))
}

/** Starts [cls] from [context] with the given extras. */
@JvmName("launchActivityFrom")
fun launchActivity(context: Context, cls: Class<out Activity>, vararg extras: Pair<String, Any?>) =
    context.launchActivity(cls, *extras)

/** Starts activity [T] with the given extras. */
inline fun <reified T : Activity> Context.startActivity(vararg extras: Pair<String, Any?>) =
    launchActivity(T::class.java, *extras)
