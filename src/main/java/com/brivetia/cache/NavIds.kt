package com.brivetia.cache

import com.brivetia.utils.DimenUtils

/** Sizes the mine task list adapter measures its cells with. */
object NavIds {
    /** value dp in pixels, at the application's display density. */
    fun dp(value: Int): Int = DimenUtils.dpToPx(value.toFloat())
}
