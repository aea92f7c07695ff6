/*
 * Reports the bitmap behind a StateListDrawable's current state as DrawableInfo, tagging normal
 * queries type 0 and pressed queries type 1.
 */
package com.tencent.bugly.proguard;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class StateDrawableInfoExtractor extends DrawableConverterBase {
    private static DrawableInfo createDrawableInfo(Drawable drawable, int type) {
        Drawable current;
        // Both queries read getCurrent(), so they describe whichever state is active; anything but
        // a StateListDrawable whose current child is a BitmapDrawable with a bitmap gives null.
        if (!(drawable instanceof StateListDrawable) || !((current = drawable.getCurrent()) instanceof BitmapDrawable)) {
            return null;
        }

        Bitmap sb = ((BitmapDrawable) current).getBitmap();
        if (sb != null) {
            return new DrawableInfo(type, sb.getWidth(), sb.getHeight(), BitmapUtil.encode(sb));
        }

        return null;
    }

    @Override
    public final DrawableInfo getNormalDrawableInfo(Drawable drawable) { return createDrawableInfo(drawable, 0); }

    @Override
    public final DrawableInfo getPressedDrawableInfo(Drawable drawable) { return createDrawableInfo(drawable, 1); }
}
