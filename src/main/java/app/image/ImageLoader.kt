/*
 * Builds image requests for an ImageView and hands them to ImageEngine. Each entry point fills a
 * fresh ImageOptions with the model, the target view and any extra settings, then calls
 * ImageEngine.load once every setter has run. A String model that looks like an S3 presigned URL
 * is first wrapped in StableGlideUrl, so a re-signed link maps to the same cache key. loadUrl is a
 * thin shortcut over loadImageFull.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import callback.ArrayConverter
import callback.ClickAction
import com.brivetia.image.core.ImageOptions
import engine.ImageEngine
import transform.ImageTransform

/**
 * Minimal entry point that sets only the model and the view; other settings stay as a new
 * ImageOptions holds them unless the block changes them.
 */
fun ImageView.loadImage(
    model: Any?,
    block: ClickAction? = null,
) {
    val options = ImageOptions().apply {
        setModel(
            if (model.isPresignedS3Url()) {
                StableGlideUrl(model.toString())
            } else {
                model
            }
        )
        setImageView(this@loadImage)
        // The block runs last inside apply, so it sees the model and view already set and may
        // override either before the load.
        block?.invoke(this)
    }
    ImageEngine.load(options)
}

// 判断是否为带签名参数的 S3 预签名地址
fun Any?.isPresignedS3Url(): Boolean {
    // A non-String model, such as a URI object, always gives false, even if its text would match.
    if (this is String) {
        val url = this
        // All eight case-sensitive substring tests must pass; for example, an https amazonaws link
        // that lacks X-Amz-Expires is treated as an ordinary URL and is not wrapped.
        if (url.startsWith("https") &&
            url.contains("amazonaws") &&
            url.contains("X-Amz-Algorithm") &&
            url.contains("X-Amz-Credential") &&
            url.contains("X-Amz-Date") &&
            url.contains("X-Amz-Expires") &&
            url.contains("X-Amz-SignedHeaders") &&
            url.contains("X-Amz-Signature")
        ) {
            return true
        }
    }
    return false
}

@Suppress("LongParameterList")
fun ImageView.loadImageFull(
    model: Any?,
    targetSizeView: Any? = this,
    placeholderResourceId: Int = ImageOptions.Defaults.current.placeholderResourceId,
    placeholderDrawable: Drawable? = ImageOptions.Defaults.current.placeholderDrawable,
    errorResourceId: Int = ImageOptions.Defaults.current.errorResourceId,
    errorDrawable: Drawable? = ImageOptions.Defaults.current.errorDrawable,
    fallbackResourceId: Int = ImageOptions.Defaults.current.fallbackResourceId,
    fallbackDrawable: Drawable? = ImageOptions.Defaults.current.fallbackDrawable,
    skipMemoryCache: Boolean = false,
    diskCacheStrategy: ImageOptions.DiskCache = ImageOptions.DiskCache.AUTOMATIC,
    loadPriority: ImageOptions.LoadPriority = ImageOptions.LoadPriority.NORMAL,
    sizeMultiplier: Float = 0f,
    thumbnailModel: Any? = null,
    baseInfo: ImageOptions.BaseInfo? = null,
    animate: Boolean = true,
    isCircle: Boolean = false,
    isCenterCrop: Boolean = false,
    isFitCenter: Boolean = false,
    dontAnimate: Boolean = false,
    onlyFromCache: Boolean = false,
    bitmapConfig: Bitmap.Config? = null,
    width: Int = 0,
    height: Int = 0,
    notTransform: Boolean = false,
    radius: Int = 25,
    sampling: Int = 4,
    useBlur: Boolean = false,
    cornerRadius: Int = 0,
    cornerType: ImageOptions.CornerType = ImageOptions.CornerType.ALL,
    vararg transformations: ImageTransform,
    arrayConverter: ArrayConverter? = null,
    block: ClickAction? = null,
) {
    ImageOptions().run {
        setModel(
            if (model.isPresignedS3Url()) {
                StableGlideUrl(model.toString())
            } else {
                model
            }
        )
        setImageView(this@loadImageFull)
        setTargetSizeView(targetSizeView)
        setPlaceholderResourceId(placeholderResourceId)
        setPlaceholderDrawable(placeholderDrawable)
        setErrorResourceId(errorResourceId)
        setErrorDrawable(errorDrawable)
        setFallbackResourceId(fallbackResourceId)
        setFallbackDrawable(fallbackDrawable)
        setCircle(isCircle)
        setSkipMemoryCache(skipMemoryCache)
        setAnimate(animate)
        setDiskCacheStrategy(diskCacheStrategy)
        setLoadPriority(loadPriority)
        setSizeMultiplier(sizeMultiplier)
        setThumbnailModel(thumbnailModel)
        setBaseInfo(baseInfo)
        setCenterCrop(isCenterCrop)
        setFitCenter(isFitCenter)
        setOnlyFromCache(onlyFromCache)
        setDontAnimate(dontAnimate)
        setBitmapConfig(bitmapConfig)
        setWidth(width)
        setHeight(height)
        setNotTransform(notTransform)
        setRadius(radius)
        setSampling(sampling)
        setUseBlur(useBlur)
        setCornerRadius(cornerRadius)
        setCornerType(cornerType)
        setTransformations(transformations)
        setArrayConverter(arrayConverter)
        // Unlike loadImage, the block is not invoked here; it is stored through setClickAction,
        // and only when it is non-null.
        block?.let { setClickAction(it) }
        ImageEngine.load(this)
    }
}

/**
 * errorId defaults to placeholderId, so a failed load shows the placeholder image unless told
 * otherwise; every other option keeps loadImageFull's defaults.
 */
fun ImageView.loadUrl(
    url: String?,
    placeholderId: Int = ImageOptions.Defaults.current.placeholderResourceId,
    errorId: Int = placeholderId,
    block: ClickAction? = null,
) {
    loadImageFull(
        model = url,
        placeholderResourceId = placeholderId,
        errorResourceId = errorId,
        transformations = emptyArray(),
        block = block,
    )
}
