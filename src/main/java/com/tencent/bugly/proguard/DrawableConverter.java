/*
 * Reads the width, height and byte size of a Drawable's bitmap into a DrawableInfo; toInfo passes
 * type 0 and toThumbInfo passes type 1.
 */
package com.tencent.bugly.proguard;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableConverter extends DrawableConverterBase {

    @Override
    public final DrawableInfo toInfo(Drawable drawable) {
        return toImageInfo(drawable, 0);
    }

    @Override
    public final DrawableInfo toThumbInfo(Drawable drawable) {
        return toImageInfo(drawable, 1);
    }

    /**
     * 只处理带 bitmap 的 BitmapDrawable,其余情况返回 null。
     */
    public static DrawableInfo toImageInfo(Drawable drawable, int type) {
        Bitmap bitmap;

        // Any other Drawable subclass, or a BitmapDrawable whose bitmap is null, yields null, so
        // callers of toInfo and toThumbInfo must handle null.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                return new DrawableInfo(type, bitmap.getWidth(), bitmap.getHeight(), BitmapUtil.sizeOf(bitmap));
            }
        }
        return null;
    }
}
