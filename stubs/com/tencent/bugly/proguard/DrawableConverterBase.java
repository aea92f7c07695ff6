/*
 * Stand-in for RMonitor's drawable-to-bitmap-info converter base (Bugly Pro / RMonitor big-bitmap
 * monitor), which no registry serves. Subclasses override the pair they support; the normal and
 * pressed getters default to the plain and thumb conversions.
 */
package com.tencent.bugly.proguard;

import android.graphics.drawable.Drawable;

public abstract class DrawableConverterBase {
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
}
