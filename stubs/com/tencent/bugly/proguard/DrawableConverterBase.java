/*
 * Stand-in for RMonitor's drawable-to-bitmap-info converter base (Bugly Pro / RMonitor big-bitmap
 * monitor), which no registry serves. Subclasses override the pair they support; the normal and
 * pressed getters default to the plain and thumb conversions. A background resolves as the normal
 * (type 0) info, an image drawable as the pressed/thumb (type 1) info.
 */
package com.tencent.bugly.proguard;

import android.graphics.drawable.Drawable;

public abstract class DrawableConverterBase implements DrawableBitmapResolver {
    public DrawableInfo toInfo(Drawable drawable) {
        return null;
    }

    public DrawableInfo toThumbInfo(Drawable drawable) {
        return null;
    }

    public DrawableInfo getNormalDrawableInfo(Drawable drawable) {
        return toInfo(drawable);
    }

    public DrawableInfo getPressedDrawableInfo(Drawable drawable) {
        return toThumbInfo(drawable);
    }

    @Override
    public DrawableInfo resolveBackground(Drawable background) {
        return getNormalDrawableInfo(background);
    }

    @Override
    public DrawableInfo resolveDrawable(Drawable drawable) {
        return getPressedDrawableInfo(drawable);
    }
}
