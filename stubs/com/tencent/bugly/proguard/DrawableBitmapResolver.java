/*
 * Stand-in for RMonitor's drawable resolver (Bugly Pro / RMonitor big-bitmap monitor), which no
 * registry serves: gets the bitmap info of a view's background and of its image drawable.
 */
package com.tencent.bugly.proguard;

import android.graphics.drawable.Drawable;

public interface DrawableBitmapResolver {
    DrawableInfo resolveBackground(Drawable background);

    DrawableInfo resolveDrawable(Drawable drawable);
}
