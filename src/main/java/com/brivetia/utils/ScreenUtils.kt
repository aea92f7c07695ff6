/*
 * Returns the screen width and height in pixels, choosing the API by platform level.
 */
package com.brivetia.utils

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

object ScreenUtils {

    fun getScreenWidth(context: Context = PackageUtils.application): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android 11 on, the bounds of the current window metrics are used in place of
            // the older Display metrics.
            return windowManager.currentWindowMetrics.bounds.width()
        } else {
            // Before Android 11, the default display fills a DisplayMetrics object, and its pixel
            // width is returned.
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            return dm.widthPixels
        }
    }

    fun getScreenHeight(context: Context = PackageUtils.application): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Same branch choice as getScreenWidth, reading the height instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return windowManager.currentWindowMetrics.bounds.height()
        } else {
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            return dm.heightPixels
        }
    }

}
