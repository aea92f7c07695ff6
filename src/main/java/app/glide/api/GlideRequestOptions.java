/*
 * Typed RequestOptions: every method forwards to the parent and casts its result back, so options
 * built here chain as GlideRequestOptions. The class is final and Object.clone keeps the runtime
 * class, so any copy the parent makes is exactly this type and the casts hold.
 */
package app.glide.api;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;

/**
 * Final option type used by GlideRequests. Any RequestOptions passed there is first copied into one
 * of these, so every override here must return a GlideRequestOptions to keep chaining typed.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public GlideRequestOptions encodeQuality(int quality) {
        return (GlideRequestOptions) super.encodeQuality(quality);
    }

    @Override
    public GlideRequestOptions clone() {
        // Returns a new GlideRequestOptions, not this instance.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions dontTransform() {
        // Clears any transformation set earlier, including crop and fit calls.
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    public GlideRequestOptions decode(Class resourceClass) {
        // Sets the class the resource is decoded to, such as Bitmap.
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Scales the target size, and Glide accepts 0 to 1, so 0.5 on a 200 by 100 view loads at
        // 100 by 50.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean isCacheable) {
        // Passing true bypasses the memory cache; false, the default, uses it.
        return (GlideRequestOptions) super.skipMemoryCache(isCacheable);
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        // Target size in pixels, used in place of the measured view size.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public GlideRequestOptions signature(Key baseInfo) {
        // The key becomes part of the cache key, so changing it makes earlier cached results miss.
        return (GlideRequestOptions) super.signature(baseInfo);
    }

    @Override
    public GlideRequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    public GlideRequestOptions fallback(Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @Override
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        // Changes the order in which this load is scheduled relative to others.
        return (GlideRequestOptions) super.priority(priority);
    }

    /**
     * This is the merge step GlideRequests uses to wrap plain RequestOptions. It must accept any
     * BaseRequestOptions, not only instances of this class.
     */
    @Override
    public GlideRequestOptions apply(BaseRequestOptions body) {
        return (GlideRequestOptions) super.apply(body);
    }

    @Override
    public GlideRequestOptions theme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public GlideRequestOptions set(Option option, Object value) {
        // The raw Option lets any value through without a type check, so the value must fit the
        // option.
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy mOption) {
        // Chooses which of the original and the transformed data are written to disk.
        return (GlideRequestOptions) super.diskCacheStrategy(mOption);
    }

    @Override
    public GlideRequestOptions transform(Transformation imageTransform) {
        // A later transform or crop call replaces this transformation.
        return (GlideRequestOptions) super.transform(imageTransform);
    }

    @Override
    public GlideRequestOptions error(int quality) {
        // The int is passed on as the error drawable resource id.
        return (GlideRequestOptions) super.error(quality);
    }

    @Override
    public GlideRequestOptions placeholder(int id) {
        return (GlideRequestOptions) super.placeholder(id);
    }

    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }
}
