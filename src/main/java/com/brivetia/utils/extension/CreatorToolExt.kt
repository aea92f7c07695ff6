package com.brivetia.utils.extension

import android.app.Activity
import android.content.Context
import java.io.File
import java.io.InputStream
import java.security.MessageDigest
import java.util.UUID

/** Lower-case hex MD5 of the string's UTF-8 bytes. */
fun String.md5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }

/** A name-based UUID of the string, so the same string always gives the same id. */
fun String.toUuid(): String = UUID.nameUUIDFromBytes(toByteArray()).toString()

/** Copies the whole stream into [file], replacing what it held. */
fun InputStream.copyToFile(file: File) {
    file.outputStream().use { copyTo(it) }
}

/** Starts [cls] with the given extras (the name the create pages use for [startActivityWithExtras]). */
fun Context.launchActivity(cls: Class<out Activity>, vararg extras: Pair<String, Any?>) =
    startActivityWithExtras(cls, *extras)

/** Starts [cls] from [context] with the given extras. */
@JvmName("launchActivityFrom")
fun launchActivity(context: Context, cls: Class<out Activity>, vararg extras: Pair<String, Any?>) =
    context.startActivityWithExtras(cls, *extras)
