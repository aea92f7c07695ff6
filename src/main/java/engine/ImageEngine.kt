/*
 * Translates one ImageOptions into one Glide load. The settings go into a RequestOptions, and an
 * ordered list of bitmap transformations is added. A thumbnail and a cross-fade are then chosen,
 * and the load starts into the image view. Everything is read from options in one pass, and the
 * object keeps no state.
 */
package engine

import android.view.View
import app.blur.BlurTransformation
import app.blur.RoundedTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.brivetia.image.core.ImageOptions
import android.graphics.Bitmap

/** Runs an ImageOptions request through Glide into its ImageView (absent from the first commit). */
object ImageEngine {

    @JvmStatic
    fun load(options: ImageOptions) {
        // Runs before the view check, so the click action fires even when no load follows.
        options.clickAction?.invoke(options)
        val view = options.imageView ?: return
        // The context given to Glide.with comes from targetSizeView when it is a View, and
        // otherwise from the image view itself.
        val sizeView = options.targetSizeView as? View ?: view
        val context = sizeView.context ?: return
        // A converter that returns null leaves the original model in use.
        val model = options.arrayConverter?.invoke(options.model) ?: options.model

        var request = RequestOptions()
            .skipMemoryCache(options.skipMemoryCache || options.isCropped)
            .diskCacheStrategy(
                when (options.diskCacheStrategy) {
                    ImageOptions.DiskCache.AUTOMATIC -> DiskCacheStrategy.AUTOMATIC
                    ImageOptions.DiskCache.ALL -> DiskCacheStrategy.ALL
                    ImageOptions.DiskCache.NONE -> DiskCacheStrategy.NONE
                    ImageOptions.DiskCache.DATA -> DiskCacheStrategy.DATA
                    ImageOptions.DiskCache.RESOURCE -> DiskCacheStrategy.RESOURCE
                }
            )
            .priority(
                when (options.loadPriority) {
                    ImageOptions.LoadPriority.LOW -> Priority.LOW
                    ImageOptions.LoadPriority.NORMAL -> Priority.NORMAL
                    ImageOptions.LoadPriority.HIGH -> Priority.HIGH
                    ImageOptions.LoadPriority.IMMEDIATE -> Priority.IMMEDIATE
                }
            )
            .onlyRetrieveFromCache(options.onlyFromCache)
        // A drawable wins over a resource id, and an id of 0 means none. The same rule holds for
        // the error and fallback images.
        if (options.placeholderDrawable != null) request = request.placeholder(options.placeholderDrawable)
        else if (options.placeholderResourceId != 0) request = request.placeholder(options.placeholderResourceId)
        if (options.errorDrawable != null) request = request.error(options.errorDrawable)
        else if (options.errorResourceId != 0) request = request.error(options.errorResourceId)
        if (options.fallbackDrawable != null) request = request.fallback(options.fallbackDrawable)
        else if (options.fallbackResourceId != 0) request = request.fallback(options.fallbackResourceId)
        // Both sides must be positive. For example, 300 by 0 sets no override, and Glide then
        // sizes the image from the view.
        if (options.width > 0 && options.height > 0) request = request.override(options.width, options.height)
        if (options.bitmapConfig == Bitmap.Config.RGB_565) request = request.format(DecodeFormat.PREFER_RGB_565)
        // Glide's cache key includes the signature, so a changed baseInfo signature stops an
        // earlier stored image from being reused.
        options.baseInfo?.let { request = request.signature(ObjectKey(it.signature)) }
        if (options.dontAnimate) request = request.dontAnimate()

        if (!options.notTransform) {
            val transforms = ArrayList<Transformation<Bitmap>>()
            // MultiTransformation applies the list in order: crop or fit first, then custom
            // transformations, then blur, then circle or corners last. For example, CenterCrop
            // with blur and cornerRadius 16 of type ALL gives CenterCrop, blur,
            // RoundedCorners(16).
            if (options.isCenterCrop) transforms.add(CenterCrop())
            if (options.isFitCenter) transforms.add(FitCenter())
            transforms.addAll(options.transformations)
            if (options.useBlur) transforms.add(BlurTransformation(context, options.radius, options.sampling))
            // Circle takes precedence, so cornerRadius is ignored whenever isCircle is set.
            if (options.isCircle) transforms.add(CircleCrop())
            else if (options.cornerRadius > 0) {
                if (options.cornerType == ImageOptions.CornerType.ALL) transforms.add(RoundedCorners(options.cornerRadius))
                else transforms.add(RoundedTransformation(options.cornerRadius, 0, options.cornerType))
            }
            // Skipped when the list is empty, because MultiTransformation rejects an empty list.
            if (transforms.isNotEmpty()) {
                request = request.transform(MultiTransformation(transforms))
            }
        }

        var builder = Glide.with(context).load(model).apply(request)
        // An explicit thumbnail model wins. Otherwise a sizeMultiplier such as 0.1 loads the same
        // model at a tenth of the target size as the thumbnail.
        if (options.thumbnailModel != null) {
            builder = builder.thumbnail(Glide.with(context).load(options.thumbnailModel))
        } else if (options.sizeMultiplier > 0f) {
            builder = builder.thumbnail(Glide.with(context).load(model).sizeMultiplier(options.sizeMultiplier))
        }
        // dontAnimate also suppresses the cross-fade, even when animate is set.
        if (options.animate && !options.dontAnimate) {
            builder = builder.transition(DrawableTransitionOptions.withCrossFade())
        }
        builder.into(view)
    }
}
