/*
 * Request manager that hands out GlideRequest builders. as() is the one place here that creates a
 * GlideRequest. The parent's asBitmap, asDrawable, asGif and load methods build through it, and
 * that is what lets the casts in this class hold.
 */
package app.glide.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequest load(Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @Override
    public GlideRequest load(String string) {
        return (GlideRequest) super.load(string);
    }

    @Override
    public GlideRequest load(Object id) {
        return (GlideRequest) super.load(id);
    }

    @Override
    public GlideRequest as(Class cls) {
        // Passes this manager as the owner, along with the parent's glide and context fields.
        return new GlideRequest(glide, this, cls, context);
    }

    /**
     * The parent's load(Bitmap) returns the plain builder type, so these named methods give a
     * GlideRequest for models with no override here. Overload resolution on the parameter type
     * picks the matching parent load.
     */
    public GlideRequest loadBitmap(Bitmap id) {
        return (GlideRequest) super.load(id);
    }

    public GlideRequest loadUri(Uri id) {
        return (GlideRequest) super.load(id);
    }

    public GlideRequest loadFile(File id) {
        return (GlideRequest) super.load(id);
    }

    public GlideRequest loadResourceId(Integer id) {
        return (GlideRequest) super.load(id);
    }

    public GlideRequest loadBytes(byte[] bytes) {
        return (GlideRequest) super.load(bytes);
    }

    public GlideRequest loadUrl(URL url) {
        return (GlideRequest) super.load(url);
    }

    /**
     * Options are stored only as GlideRequestOptions. Any other RequestOptions, null included since
     * instanceof is false, is wrapped in a fresh instance via the merge call.
     */
    @Override
    public void setRequestOptions(RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Example: a plain RequestOptions with centerCrop becomes a new GlideRequestOptions
            // that carries the same centerCrop.
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }

    @Override
    public GlideRequest asBitmap() {
        // The parent builds through as(Bitmap.class), so the builder it returns is a GlideRequest.
        return (GlideRequest) super.asBitmap();
    }

    @Override
    public GlideRequest asDrawable() {
        return (GlideRequest) super.asDrawable();
    }

    @Override
    public GlideRequest asGif() {
        return (GlideRequest) super.asGif();
    }
}
