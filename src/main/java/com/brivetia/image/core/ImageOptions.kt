/*
 * Collects the settings of one image load as a mutable builder. Every setter writes one field
 * through apply and returns the same instance, so calls chain, while the public getters let the
 * engine read the result. The placeholder, error and fallback fields copy Defaults.current when
 * the instance is constructed, so replacing Defaults.current later changes only options built
 * afterwards. Nothing here validates or reconciles values; the reader receives exactly what the
 * last setter stored.
 */
package com.brivetia.image.core

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import callback.ArrayConverter
import callback.ClickAction
import transform.ImageTransform

/**
 * One image request: what to load, into which view, and how (absent from the first commit; its
 * callers are app/image/ImageLoader.kt, app/ui/bind and app/blur). engine.ImageEngine runs it
 * through Glide.
 */
class ImageOptions {

    /** The placeholders used when a caller gives none. */
    class Defaults(
        val placeholderResourceId: Int = 0,
        val placeholderDrawable: Drawable? = null,
        val errorResourceId: Int = 0,
        val errorDrawable: Drawable? = null,
        val fallbackResourceId: Int = 0,
        val fallbackDrawable: Drawable? = null,
    ) {
        /**
         * One shared default for the whole process, read once by each new ImageOptions in its
         * field initializers.
         */
        companion object {
            @JvmStatic
            var current: Defaults = Defaults()
        }
    }

    /**
     * Stored unchanged in diskCacheStrategy, as LoadPriority is in loadPriority; this class gives
     * the constants no meaning of its own.
     */
    enum class DiskCache { AUTOMATIC, ALL, NONE, DATA, RESOURCE }

    enum class LoadPriority { LOW, NORMAL, HIGH, IMMEDIATE }

    /**
     * Kept in cornerType next to cornerRadius and isRounded; setting one of these never changes
     * the others.
     */
    enum class CornerType {
        ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT,
        OTHER_TOP_LEFT, OTHER_TOP_RIGHT, OTHER_BOTTOM_LEFT, OTHER_BOTTOM_RIGHT,
        DIAGONAL_FROM_TOP_LEFT, DIAGONAL_FROM_TOP_RIGHT
    }

    /** Target size in pixels. */
    data class Size(val width: Int, val height: Int)

    /** Identity of the loaded content beyond its model (a version or update time): a new value loads anew. */
    data class BaseInfo(val signature: String)

    /**
     * model is Any?, so any object or null is stored without a check.
     */
    var model: Any? = null; private set
    var imageView: ImageView? = null; private set
    var targetSizeView: Any? = null; private set
    /**
     * These six start from Defaults.current, so a caller that sets none of them gets the shared
     * placeholders.
     */
    var placeholderResourceId: Int = Defaults.current.placeholderResourceId; private set
    var placeholderDrawable: Drawable? = Defaults.current.placeholderDrawable; private set
    var errorResourceId: Int = Defaults.current.errorResourceId; private set
    var errorDrawable: Drawable? = Defaults.current.errorDrawable; private set
    var fallbackResourceId: Int = Defaults.current.fallbackResourceId; private set
    var fallbackDrawable: Drawable? = Defaults.current.fallbackDrawable; private set
    var isCircle: Boolean = false; private set
    var skipMemoryCache: Boolean = false; private set
    var animate: Boolean = true; private set
    var diskCacheStrategy: DiskCache = DiskCache.AUTOMATIC; private set
    var loadPriority: LoadPriority = LoadPriority.NORMAL; private set
    var sizeMultiplier: Float = 0f; private set
    var thumbnailModel: Any? = null; private set
    var baseInfo: BaseInfo? = null; private set
    var isCenterCrop: Boolean = false; private set
    var isFitCenter: Boolean = false; private set
    var onlyFromCache: Boolean = false; private set
    var dontAnimate: Boolean = false; private set
    var bitmapConfig: Bitmap.Config? = null; private set
    /**
     * width and height start at 0 and change only through setWidth, setHeight or setSize.
     */
    var width: Int = 0; private set
    var height: Int = 0; private set
    var notTransform: Boolean = false; private set
    /**
     * radius and sampling keep their starting values whether or not useBlur is set; setRadius and
     * setSampling do not turn blur on.
     */
    var radius: Int = 25; private set
    var sampling: Int = 4; private set
    var useBlur: Boolean = false; private set
    var cornerRadius: Int = 0; private set
    var cornerType: CornerType = CornerType.ALL; private set
    var isRounded: Boolean = false; private set
    var isCropped: Boolean = false; private set
    /**
     * Holds the caller's array itself, not a copy, so later writes into that array show here.
     */
    var transformations: Array<out ImageTransform> = emptyArray(); private set
    var arrayConverter: ArrayConverter? = null; private set
    var clickAction: ClickAction? = null; private set

    /**
     * Each setter returns this via apply, so ImageOptions().setModel(url).setCircle(true) yields
     * one instance with both fields set.
     */
    fun setModel(model: Any?) = apply { this.model = model }
    fun setImageView(view: ImageView?) = apply { imageView = view }
    fun setTargetSizeView(view: Any?) = apply { targetSizeView = view }
    fun setPlaceholderResourceId(id: Int) = apply { placeholderResourceId = id }
    /**
     * An alias that writes the same field as setPlaceholderResourceId; setDiskCache below does the
     * same for setDiskCacheStrategy.
     */
    fun setPlaceholder(id: Int) = setPlaceholderResourceId(id)
    fun setPlaceholderDrawable(drawable: Drawable?) = apply { placeholderDrawable = drawable }
    fun setErrorResourceId(id: Int) = apply { errorResourceId = id }
    fun setErrorDrawable(drawable: Drawable?) = apply { errorDrawable = drawable }
    fun setFallbackResourceId(id: Int) = apply { fallbackResourceId = id }
    fun setFallbackDrawable(drawable: Drawable?) = apply { fallbackDrawable = drawable }
    fun setCircle(circle: Boolean) = apply { isCircle = circle }
    fun setSkipMemoryCache(skip: Boolean) = apply { skipMemoryCache = skip }
    fun setAnimate(animate: Boolean) = apply { this.animate = animate }
    fun setDiskCacheStrategy(strategy: DiskCache) = apply { diskCacheStrategy = strategy }
    fun setDiskCache(strategy: DiskCache) = setDiskCacheStrategy(strategy)
    fun setLoadPriority(priority: LoadPriority) = apply { loadPriority = priority }
    fun setSizeMultiplier(multiplier: Float) = apply { sizeMultiplier = multiplier }
    fun setThumbnailModel(model: Any?) = apply { thumbnailModel = model }
    fun setBaseInfo(info: BaseInfo?) = apply { baseInfo = info }
    /**
     * isCenterCrop and isFitCenter are independent flags, so both can be true at once; this class
     * does not pick between them.
     */
    fun setCenterCrop(centerCrop: Boolean) = apply { isCenterCrop = centerCrop }
    fun setFitCenter(fitCenter: Boolean) = apply { isFitCenter = fitCenter }
    fun setOnlyFromCache(only: Boolean) = apply { onlyFromCache = only }
    fun setDontAnimate(dont: Boolean) = apply { dontAnimate = dont }
    fun setBitmapConfig(config: Bitmap.Config?) = apply { bitmapConfig = config }
    fun setWidth(width: Int) = apply { this.width = width }
    fun setHeight(height: Int) = apply { this.height = height }
    /**
     * Overwrites both dimensions at once, so setSize(Size(200, 100)) after setWidth(50) leaves
     * width 200 and height 100.
     */
    fun setSize(size: Size) = apply { width = size.width; height = size.height }
    fun setNotTransform(not: Boolean) = apply { notTransform = not }
    fun setRadius(radius: Int) = apply { this.radius = radius }
    fun setSampling(sampling: Int) = apply { this.sampling = sampling }
    fun setUseBlur(use: Boolean) = apply { useBlur = use }
    fun setCornerRadius(radius: Int) = apply { cornerRadius = radius }
    fun setCornerType(type: CornerType) = apply { cornerType = type }
    fun setRounded(rounded: Boolean) = apply { isRounded = rounded }
    /** A cropped image is a local file rewritten in place, so it is never served from the memory cache. */
    fun setCropped(cropped: Boolean) = apply { isCropped = cropped }
    fun setTransformations(transformations: Array<out ImageTransform>) = apply { this.transformations = transformations }
    fun setArrayConverter(converter: ArrayConverter?) = apply { arrayConverter = converter }
    fun setClickAction(action: ClickAction?) = apply { clickAction = action }
}
