package com.brivetia.utils.extension

import android.net.Uri
import android.webkit.MimeTypeMap
import com.brivetia.utils.PackageUtils

/**
 * The MIME type of a picked file: the content resolver's type for a content URI, the type of the
 * file-name extension for a file URI, null for anything else or when neither knows it.
 */
object MimeUtils {
    fun getMimeType(uri: Uri): String? = when (uri.scheme) {
        "content" -> PackageUtils.application.contentResolver.getType(uri)
        "file" -> MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }
        else -> null
    }
}

@get:JvmName("mimeTypeOf")
val Uri.mimeType: String?
    get() = MimeUtils.getMimeType(this)
