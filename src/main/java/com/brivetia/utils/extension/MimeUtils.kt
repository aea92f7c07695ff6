package com.brivetia.utils.extension

import android.net.Uri
import com.brivetia.network.FileUploader

/**
 * The MIME type of a picked file, as the uploader reads it (FileUploader.getMimeType): the content
 * resolver's type for a content URI, the type of the file-name extension for a file URI, null
 * for anything else or when neither knows it.
 */
object MimeUtils {
    fun getMimeType(uri: Uri): String? = FileUploader().getMimeType(uri)
}

@get:JvmName("mimeTypeOf")
val Uri.mimeType: String?
    get() = MimeUtils.getMimeType(this)
