/*
 * Stand-in for RMonitor's bitmap helper (Bugly Pro / RMonitor), which no registry serves.
 */
package com.tencent.bugly.proguard;

import android.graphics.Bitmap;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    /** Bytes the bitmap's pixels occupy. */
    public static long sizeOf(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getAllocationByteCount();
    }

    /** Short description of the bitmap: size, config and byte count. */
    public static String encode(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        return bitmap.getWidth() + "x" + bitmap.getHeight() + "," + bitmap.getConfig() + "," + sizeOf(bitmap);
    }
}
