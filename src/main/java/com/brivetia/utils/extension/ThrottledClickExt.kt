package com.brivetia.utils.extension

import android.view.View
import com.brivetia.utils.DimenUtils
import com.brivetia.utils.extension.setOnClickListener as setThrottledOnClick

/**
 * Kotlin name of the throttled click listener in ViewExt.kt (whose JVM name is
 * setThrottledClickListener): a click within 500 ms of the last accepted one is dropped.
 */
fun View.setThrottledClickListener(clickAction: (View) -> Unit) {
    setThrottledOnClick(clickAction)
}

/**
 * This many dp in pixels on the application's display, rounded to nearest.
 */
fun Int.dp2px(): Int = DimenUtils.dpToPx(toFloat())
