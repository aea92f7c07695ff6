package com.brivetia.utils.extension

import android.widget.ImageView
import app.image.loadUrl as loadImageUrl
import com.brivetia.image.core.ImageOptions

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
