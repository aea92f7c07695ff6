package com.brivetia.utils.extension

import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.ImageView
import app.image.loadUrl as loadImageUrl
import com.brivetia.image.core.ImageOptions
import com.brivetia.utils.PackageUtils

/** The MIME type of a content or file uri; null when it cannot be told. */
fun Uri.getMimeType(): String? = when (scheme) {
    "content" -> PackageUtils.application.contentResolver.getType(this)
    "file" -> MimeTypeMap.getSingleton()
        .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(toString())?.lowercase())
    else -> null
}

/**
 * Loads url into the view, showing placeholderId until then; useCache = false reads it afresh
 * (an avatar re-uploaded under the same url).
 */
fun ImageView.loadUrl(
    url: String?,
    placeholderId: Int = ImageOptions.Defaults.current.placeholderResourceId,
    useCache: Boolean = true
) {
    loadImageUrl(url, placeholderId) {
        if (!useCache) {
            setSkipMemoryCache(true)
            setDiskCacheStrategy(ImageOptions.DiskCache.NONE)
        }
    }
}
