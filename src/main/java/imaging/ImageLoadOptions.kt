/*
 * Each call returns a new RequestOptions, so a caller can add options to it without touching other
 * callers' copies.
 */
package imaging

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/** Glide options for a banner image: cropped to fill its view, cached on disk. */
object ImageLoadOptions {
    fun defaultOptions(): RequestOptions = RequestOptions()
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
}
