package com.brivetia.utils.extension

import android.net.Uri
import com.brivetia.network.FileUploader

/**
 * The MIME type of this content or file URI (FileUploader.getMimeType); null when unknown.
 */
fun Uri.getMimeType(): String? = FileUploader().getMimeType(this)
