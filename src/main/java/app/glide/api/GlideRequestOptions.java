package app.glide.api;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import request.BaseImageOptions;
import request.ImageOptions;

import cache.CacheStrategy;
import loader.AnimRes;
import loader.BaseInfo;
import loader.ImageTransform;

/**
 * Final option type used by GlideRequests. Any ImageOptions passed there is first copied into one
 * of these, so every override here must return a GlideRequestOptions to keep chaining typed.
 */
public final class GlideRequestOptions extends ImageOptions implements Cloneable {

    /**
     * As with the other overrides, the cast relies on the superclass returning this object or one
     * of the same runtime class.
     */
    @Override
    public GlideRequestOptions o0o8〇(int quality) {
        return (GlideRequestOptions) super.o0o8〇(quality);
    }

    /**
     * The copy keeps the runtime class only if the superclass clone preserves it. This class is
     * final, so no subclass can change that.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions 〇Ooo() {
        return (GlideRequestOptions) super.〇Ooo();
    }

    @Override
    public GlideRequestOptions 〇〇088〇OO(boolean flag) {
        return (GlideRequestOptions) super.〇〇088〇OO(flag);
    }

    @Override
    public GlideRequestOptions ooo〇0() {
        return (GlideRequestOptions) super.ooo〇0();
    }

    @Override
    public GlideRequestOptions 〇o() {
        return (GlideRequestOptions) super.〇o();
    }

    @Override
    public GlideRequestOptions decode(Class resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public GlideRequestOptions 〇0o(float sizeMultiplier) {
        return (GlideRequestOptions) super.〇0o(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions O〇〇8〇(boolean isCacheable) {
        return (GlideRequestOptions) super.O〇〇8〇(isCacheable);
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions Oo(Drawable drawable) {
        return (GlideRequestOptions) super.Oo(drawable);
    }

    @Override
    public GlideRequestOptions O80(BaseInfo baseInfo) {
        return (GlideRequestOptions) super.O80(baseInfo);
    }

    @Override
    public GlideRequestOptions OOO(Drawable drawable) {
        return (GlideRequestOptions) super.OOO(drawable);
    }

    @Override
    public GlideRequestOptions O〇o8ooOo〇(Drawable drawable) {
        return (GlideRequestOptions) super.O〇o8ooOo〇(drawable);
    }

    @Override
    public GlideRequestOptions Ooo() {
        return (GlideRequestOptions) super.Ooo();
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    /**
     * This is the merge step GlideRequests uses to wrap plain ImageOptions. It must accept any
     * BaseImageOptions, not only instances of this class.
     */
    @Override
    public GlideRequestOptions O8〇oO8〇88(BaseImageOptions body) {
        return (GlideRequestOptions) super.O8〇oO8〇88(body);
    }

    @Override
    public GlideRequestOptions theme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    /**
     * Value is an untyped Object and is passed on unchecked. Whether it fits the given key is left
     * to the superclass.
     */
    @Override
    public GlideRequestOptions 〇〇88o8〇〇o(AnimRes option, Object value) {
        return (GlideRequestOptions) super.〇〇88o8〇〇o(option, value);
    }

    @Override
    public GlideRequestOptions 〇〇(CacheStrategy mOption) {
        return (GlideRequestOptions) super.〇〇(mOption);
    }

    @Override
    public GlideRequestOptions O0o8〇0〇oO(ImageTransform imageTransform) {
        return (GlideRequestOptions) super.O0o8〇0〇oO(imageTransform);
    }

    @Override
    public GlideRequestOptions O〇80Oo0O(int quality) {
        return (GlideRequestOptions) super.O〇80Oo0O(quality);
    }

    @Override
    public GlideRequestOptions O〇0880(int id) {
        return (GlideRequestOptions) super.O〇0880(id);
    }

    @Override
    public GlideRequestOptions o0() {
        return (GlideRequestOptions) super.o0();
    }
}
