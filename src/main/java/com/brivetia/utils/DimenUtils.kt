/*
 * Converts dp to whole pixels using the display density of the given context, which is the
 * application by default.
 */
package com.brivetia.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

object DimenUtils {
    fun dpToPx(
        dp: Float,
        context: Context = PackageUtils.application
    ): Int {
        val resources: Resources = context.resources
        val metrics: DisplayMetrics = resources.displayMetrics
        // Adding 0.5 before truncating rounds positive results: 3dp at density 1.5 is 4.5, which
        // gives 5.
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp, metrics
        ) + 0.5).toInt()
    }
}
