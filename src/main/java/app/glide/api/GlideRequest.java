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

import cache.CacheStrategy;
import loader.AnimRes;
import loader.BaseInfo;
import loader.ImageTransform;
import request.BaseImageOptions;
import request.NavIds;

/**
 * 支持Glide图片工具依赖
 */
public class GlideRequest extends RequestBuilder implements Cloneable {

    /**
     * Keeps the superclass constructor arguments unchanged, so GlideRequests.as can build requests
     * of any resource class.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class resourceClass, Context context) {
        super(glide, requestManager, resourceClass, context);
    }

    /**
     * Each override below only narrows the return type, so chained calls keep the GlideRequest
     * type. The cast holds only if the superclass returns this object or another GlideRequest.
     * Otherwise it throws ClassCastException at the call.
     */
    @Override
    public GlideRequest o0() {
        return (GlideRequest) super.o0();
    }

    @Override
    public GlideRequest OO0OoO08O(float value) {
        return (GlideRequest) super.OO0OoO08O(value);
    }

    @Override
    public GlideRequest override(int width, int height) {
        return (GlideRequest) super.override(width, height);
    }

    @Override
    public GlideRequest O〇0880(int value) {
        return (GlideRequest) super.O〇0880(value);
    }

    @Override
    public GlideRequest O〇80Oo0O(int value) {
        return (GlideRequest) super.O〇80Oo0O(value);
    }

    @Override
    public GlideRequest O80(BaseInfo baseInfo) {
        return (GlideRequest) super.O80(baseInfo);
    }

    @Override
    public GlideRequest load(byte[] bytes) {
        return (GlideRequest) super.load(bytes);
    }

    @Override
    public GlideRequest 〇0o(float value) {
        return (GlideRequest) super.〇0o(value);
    }

    @Override
    public GlideRequest o0o8〇(int value) {
        return (GlideRequest) super.o0o8〇(value);
    }

    /**
     * The copy must keep the GlideRequest runtime type. Otherwise this cast fails, and so does any
     * chain built on the copy.
     */
    @Override
    public GlideRequest clone() {
        return (GlideRequest) super.clone();
    }

    @Override
    public GlideRequest 〇O8() {
        return (GlideRequest) super.〇O8();
    }

    /**
     * The cast applies only to the returned builder. The argument may be any RequestBuilder, not
     * only a GlideRequest.
     */
    @Override
    public GlideRequest ooO0808(RequestBuilder builder) {
        return (GlideRequest) super.ooO0808(builder);
    }

    @Override
    public GlideRequest Ooo() {
        return (GlideRequest) super.Ooo();
    }

    @Override
    public GlideRequest 〇00oOOo() {
        return (GlideRequest) super.〇00oOOo();
    }

    @Override
    public GlideRequest load(Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @Override
    public GlideRequest load(URL url) {
        return (GlideRequest) super.load(url);
    }

    /**
     * Catch-all model overload. Typed overloads such as String, Uri, File and byte[] are chosen at
     * compile time when the static type matches, so adding or removing one changes which method
     * runs.
     */
    @Override
    public GlideRequest load(Object model) {
        return (GlideRequest) super.load(model);
    }

    /**
     * Varargs: an empty array is passed through as is, and no check is made here.
     */
    @Override
    public GlideRequest 〇8o00(ImageTransform... boundsTransformation) {
        return (GlideRequest) super.〇8o00(boundsTransformation);
    }

    @Override
    public GlideRequest OOO(Drawable drawable) {
        return (GlideRequest) super.OOO(drawable);
    }

    @Override
    public GlideRequest O〇o8ooOo〇(Drawable drawable) {
        return (GlideRequest) super.O〇o8ooOo〇(drawable);
    }

    @Override
    public GlideRequest 〇8〇〇Oo(Drawable drawable) {
        return (GlideRequest) super.〇8〇〇Oo(drawable);
    }

    @Override
    public GlideRequest load(File file) {
        return (GlideRequest) super.load(file);
    }

    /**
     * Takes a boxed Integer, so a null id reaches the superclass unchanged rather than failing on
     * unboxing here.
     */
    @Override
    public GlideRequest load(Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    public GlideRequest downsample(DownsampleStrategy strategy) {
        return (GlideRequest) super.downsample(strategy);
    }

    /**
     * Not an override. The name differs from the superclass method it forwards to, so callers get
     * a GlideRequest back from the format setting.
     */
    public GlideRequest decodeFormat(DecodeFormat format) {
        return (GlideRequest) super.format(format);
    }

    @Override
    public GlideRequest ooo〇0() {
        return (GlideRequest) super.ooo〇0();
    }

    @Override
    public GlideRequest 〇〇088〇OO(boolean flag) {
        return (GlideRequest) super.〇〇088〇OO(flag);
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
    public GlideRequest Oo(Drawable drawable) {
        return (GlideRequest) super.Oo(drawable);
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
    public GlideRequest O8〇oO8〇88(BaseImageOptions requestOptions) {
        return (GlideRequest) super.O8〇oO8〇88(requestOptions);
    }

    @Override
    public GlideRequest oO(NavIds listener) {
        return (GlideRequest) super.oO(listener);
    }

    @Override
    public GlideRequest 〇〇0〇88(NavIds listener) {
        return (GlideRequest) super.〇〇0〇88(listener);
    }

    @Override
    public GlideRequest 〇〇88o8〇〇o(AnimRes animRes, Object value) {
        return (GlideRequest) super.〇〇88o8〇〇o(animRes, value);
    }

    @Override
    public GlideRequest load(String string) {
        return (GlideRequest) super.load(string);
    }

    @Override
    public GlideRequest 〇〇(CacheStrategy uOption) {
        return (GlideRequest) super.〇〇(uOption);
    }

    @Override
    public GlideRequest 〇o() {
        return (GlideRequest) super.〇o();
    }

    /**
     * Cls is passed raw and unchecked. Any mismatch with the built resource class shows up only in
     * the superclass.
     */
    @Override
    public GlideRequest decode(Class cls) {
        return (GlideRequest) super.decode(cls);
    }

    @Override
    public GlideRequest O〇〇〇o() {
        return (GlideRequest) super.O〇〇〇o();
    }

    @Override
    public GlideRequest O〇〇8〇(boolean flag) {
        return (GlideRequest) super.O〇〇8〇(flag);
    }

    @Override
    public GlideRequest O0o8〇0〇oO(ImageTransform imageTransform) {
        return (GlideRequest) super.O0o8〇0〇oO(imageTransform);
    }
}
