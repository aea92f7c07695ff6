/*
 * Typed request builder: each override calls the parent RequestBuilder and casts its result back
 * to GlideRequest, so option calls chain without losing the subtype. Instances come from
 * GlideRequests.as. A chain picks a model with one of the load overloads and sets options such as
 * size, placeholders, caching and transforms. The casts hold because the parent returns this
 * builder or a copy of it, and a copy keeps the runtime class. Raw generic types are used
 * throughout, so the resource type is not checked at compile time.
 */
package app.glide.api;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * 支持Glide图片工具依赖
 */
public class GlideRequest extends RequestBuilder implements Cloneable {

    /**
     * Only runs the parent constructor; resourceClass is the type the request decodes to, such as
     * Bitmap or Drawable, as chosen by GlideRequests.as.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class resourceClass, Context context) {
        super(glide, requestManager, resourceClass, context);
    }

    @Override
    public GlideRequest centerCrop() {
        return (GlideRequest) super.centerCrop();
    }

    @Override
    public GlideRequest thumbnail(float value) {
        // The thumbnail loads at this fraction of the target size, and Glide accepts values from 0
        // to 1, so 0.25 on a 400 by 400 target gives a 100 by 100 preview.
        return (GlideRequest) super.thumbnail(value);
    }

    @Override
    public GlideRequest override(int width, int height) {
        // Fixes the target size in pixels instead of measuring the view.
        return (GlideRequest) super.override(width, height);
    }

    @Override
    public GlideRequest placeholder(int value) {
        // The int is a drawable resource id, unlike the Drawable overload further down.
        return (GlideRequest) super.placeholder(value);
    }

    @Override
    public GlideRequest error(int value) {
        return (GlideRequest) super.error(value);
    }

    @Override
    public GlideRequest signature(Key baseInfo) {
        return (GlideRequest) super.signature(baseInfo);
    }

    @Override
    public GlideRequest load(byte[] bytes) {
        return (GlideRequest) super.load(bytes);
    }

    @Override
    public GlideRequest sizeMultiplier(float value) {
        return (GlideRequest) super.sizeMultiplier(value);
    }

    @Override
    public GlideRequest encodeQuality(int value) {
        return (GlideRequest) super.encodeQuality(value);
    }

    @Override
    public GlideRequest clone() {
        // Object.clone keeps the runtime class, so the copy is still a GlideRequest and this cast
        // cannot fail.
        return (GlideRequest) super.clone();
    }

    @Override
    public GlideRequest optionalCenterCrop() {
        // Unlike centerCrop, the optional form skips the transform instead of failing when the
        // decoded type has no matching transformation.
        return (GlideRequest) super.optionalCenterCrop();
    }

    @Override
    public GlideRequest thumbnail(RequestBuilder builder) {
        return (GlideRequest) super.thumbnail(builder);
    }

    @Override
    public GlideRequest centerInside() {
        return (GlideRequest) super.centerInside();
    }

    @Override
    public GlideRequest disallowHardwareConfig() {
        return (GlideRequest) super.disallowHardwareConfig();
    }

    @Override
    public GlideRequest load(Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @Override
    public GlideRequest load(URL url) {
        return (GlideRequest) super.load(url);
    }

    @Override
    public GlideRequest load(Object model) {
        // Overloads are chosen by compile-time type: a String literal goes to load(String), while
        // the same string held in an Object variable comes here.
        return (GlideRequest) super.load(model);
    }

    @Override
    public GlideRequest transform(Transformation... boundsTransformation) {
        // The given transformations are applied in order as one combined transform.
        return (GlideRequest) super.transform(boundsTransformation);
    }

    @Override
    public GlideRequest error(Drawable drawable) {
        return (GlideRequest) super.error(drawable);
    }

    @Override
    public GlideRequest fallback(Drawable drawable) {
        return (GlideRequest) super.fallback(drawable);
    }

    @Override
    public GlideRequest load(Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @Override
    public GlideRequest load(File file) {
        return (GlideRequest) super.load(file);
    }

    @Override
    public GlideRequest load(Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    public GlideRequest downsample(DownsampleStrategy strategy) {
        return (GlideRequest) super.downsample(strategy);
    }

    public GlideRequest decodeFormat(DecodeFormat format) {
        // Not an override: it forwards to the parent's format, which this class leaves untyped, so
        // call this name to keep a GlideRequest in the chain.
        return (GlideRequest) super.format(format);
    }

    @Override
    public GlideRequest circleCrop() {
        return (GlideRequest) super.circleCrop();
    }

    @Override
    public GlideRequest onlyRetrieveFromCache(boolean flag) {
        // With true, the load fails instead of fetching the model when it is not already cached.
        return (GlideRequest) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public GlideRequest transition(TransitionOptions transitionOptions) {
        return (GlideRequest) super.transition(transitionOptions);
    }

    @Override
    public GlideRequest theme(Resources.Theme theme) {
        return (GlideRequest) super.theme(theme);
    }

    @Override
    public GlideRequest placeholder(Drawable drawable) {
        return (GlideRequest) super.placeholder(drawable);
    }

    @Override
    public GlideRequest priority(Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    @Override
    public GlideRequest load(Bitmap bitmap) {
        return (GlideRequest) super.load(bitmap);
    }

    @Override
    public GlideRequest apply(BaseRequestOptions requestOptions) {
        // Values set in requestOptions take precedence over the same options already on this
        // builder.
        return (GlideRequest) super.apply(requestOptions);
    }

    @Override
    public GlideRequest listener(RequestListener listener) {
        // Replaces any listener set before, whereas addListener below keeps earlier ones and adds
        // this one.
        return (GlideRequest) super.listener(listener);
    }

    @Override
    public GlideRequest addListener(RequestListener listener) {
        return (GlideRequest) super.addListener(listener);
    }

    @Override
    public GlideRequest set(Option animRes, Object value) {
        // The raw Option type means the compiler does not check that value matches the option's
        // type, so the caller must keep them consistent.
        return (GlideRequest) super.set(animRes, value);
    }

    @Override
    public GlideRequest load(String string) {
        return (GlideRequest) super.load(string);
    }

    @Override
    public GlideRequest diskCacheStrategy(DiskCacheStrategy uOption) {
        return (GlideRequest) super.diskCacheStrategy(uOption);
    }

    @Override
    public GlideRequest dontAnimate() {
        return (GlideRequest) super.dontAnimate();
    }

    @Override
    public GlideRequest decode(Class cls) {
        return (GlideRequest) super.decode(cls);
    }

    @Override
    public GlideRequest fitCenter() {
        // As with the other crop and fit calls, a later transform call replaces this one.
        return (GlideRequest) super.fitCenter();
    }

    @Override
    public GlideRequest skipMemoryCache(boolean flag) {
        return (GlideRequest) super.skipMemoryCache(flag);
    }

    @Override
    public GlideRequest transform(Transformation imageTransform) {
        return (GlideRequest) super.transform(imageTransform);
    }
}
