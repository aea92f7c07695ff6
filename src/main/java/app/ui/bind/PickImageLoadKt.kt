/*
 * Loads picked images into ImageViews as rounded, center-cropped thumbnails and builds the
 * ImageOptions each load uses. Most load functions prefer the cropped file path over the original
 * uri and pass a lambda that applies one of the configure functions to the options receiver. Those
 * functions convert 12dp corners and a 70dp square size to pixels using the application's display
 * density. They enable disk caching only when the source looks remote.
 */
@file:JvmName("PickImageLoadKt")

package app.ui.bind

import android.widget.ImageView
import app.image.loadImage
import app.image.loadImageUri
import com.brivetia.creatortool.R
import com.brivetia.image.core.ImageOptions
import com.brivetia.navigation.PickImage
import com.brivetia.utils.PackageUtils

fun configurePickedOptions(
    options: PickImage?,
    imgOfThisPlace: PickImage?,
    load: ImageOptions,
) {
    load.setRounded(true)
    // Rounded dp-to-pixel conversion, for example density 2.75 gives 12 × 2.75 + 0.5 = 33.5,
    // truncated to 33 px.
    val radius = 12
    load.setCornerRadius(
        (PackageUtils.application.resources.displayMetrics.density * radius + 0.5f).toInt(),
    )
    val size = 70
    load.setSize(
        ImageOptions.Size(
            (PackageUtils.application.resources.displayMetrics.density * size + 0.5f).toInt(),
            (PackageUtils.application.resources.displayMetrics.density * size + 0.5f).toInt(),
        ),
    )
    load.setCenterCrop(true)
    // Cropped is true only when a crop path exists, whatever the original uri is.
    load.setCropped(options?.cropFilePath != null)
    // Only remote images are kept in the disk cache
    val url = options?.cropFilePath ?: options?.originUri?.scheme
    // The test reads the crop path, or else the original uri's scheme, so an "https" scheme gives
    // ALL, while a "content" scheme, a local path or null gives NONE.
    load.setDiskCache(if (url?.startsWith("http", true) == true) ImageOptions.DiskCache.ALL else ImageOptions.DiskCache.NONE)
    // Depends on the second argument's original uri, not the first's, so one call can mix crop
    // settings and placeholder from two images.
    load.setPlaceholder(
        if (imgOfThisPlace?.originUri == null) R.drawable.shape_pick_img_add_trans10 else R.drawable.shape_pick_img_add,
    )
}

fun configureAddOptions(
    options: PickImage?,
    load: ImageOptions,
) {
    load.setRounded(true)
    val radius = 12
    load.setCornerRadius(
        (PackageUtils.application.resources.displayMetrics.density * radius + 0.5f).toInt(),
    )
    load.setCenterCrop(true)
    val size = 70
    load.setSize(
        ImageOptions.Size(
            (PackageUtils.application.resources.displayMetrics.density * size + 0.5f).toInt(),
            (PackageUtils.application.resources.displayMetrics.density * size + 0.5f).toInt(),
        ),
    )
    load.setCropped(options?.cropFilePath != null)
    val url = options?.cropFilePath ?: options?.originUri?.scheme
    load.setDiskCache(if (url?.startsWith("http", true) == true) ImageOptions.DiskCache.ALL else ImageOptions.DiskCache.NONE)
    // Unlike configurePickedOptions, the placeholder here never varies.
    load.setPlaceholder(R.drawable.shape_pick_img_add)
}

fun configureThumbOptions(
    options: PickImage?,
    load: ImageOptions,
) {
    load.setRounded(true)
    val radius = 12
    load.setCornerRadius(
        (PackageUtils.application.resources.displayMetrics.density * radius + 0.5f).toInt(),
    )
    val size = 70
    load.setSize(
        ImageOptions.Size(
            (PackageUtils.application.resources.displayMetrics.density * size + 0.5f).toInt(),
            (PackageUtils.application.resources.displayMetrics.density * size + 0.5f).toInt(),
        ),
    )
    load.setCropped(options?.cropFilePath != null)
    load.setPlaceholder(R.drawable.shape_pick_img_add)
    val url = options?.cropFilePath ?: options?.originUri?.scheme
    load.setDiskCache(if (url?.startsWith("http", true) == true) ImageOptions.DiskCache.ALL else ImageOptions.DiskCache.NONE)
}

fun loadPickedImage(
    iv: ImageView,
    index: Int,
    firstImage: PickImage?,
    secondImage: PickImage?,
) {
    val uri =
        when (index) {
            // Index 0 selects the first image, and every other index, including negatives, selects
            // the second; a null uri is passed through unchanged.
            0 -> firstImage?.originUri
            else -> secondImage?.originUri
        }
    iv.loadImageUri(uri)
}

// Loads the cropped file if there is one, else the original uri
fun loadWithFallback(
    iv: ImageView,
    options: PickImage?,
    imgOfThisPlace: PickImage?,
) {
    val data = imgOfThisPlace?.cropFilePath ?: imgOfThisPlace?.originUri
    iv.loadImage(data) {
        // Arguments go in swapped positions, so crop and cache settings follow imgOfThisPlace
        // while the placeholder choice follows options.
        configurePickedOptions(imgOfThisPlace, options, this)
    }
}

fun loadPickImage(iv: ImageView, options: PickImage?) {
    val data = options?.cropFilePath ?: options?.originUri
    iv.loadImage(data) { configureThumbOptions(options, this) }
}

fun loadAddPlaceholder(iv: ImageView, options: PickImage?) {
    // Only the original uri is loaded, so a crop path is ignored, and configureAddStyle sets no
    // size, crop or cache policy.
    iv.loadImage(options?.originUri) { configureAddStyle(this) }
}

fun configureAddStyle(load: ImageOptions) {
    load.setRounded(true)
    val radius = 12
    load.setCornerRadius(
        (PackageUtils.application.resources.displayMetrics.density * radius + 0.5f).toInt(),
    )
    load.setPlaceholder(R.drawable.shape_pick_img_add)
}

fun loadPickImageOptions(iv: ImageView, options: PickImage?) {
    val data = options?.cropFilePath ?: options?.originUri
    iv.loadImage(data) { configureAddOptions(options, this) }
}
