package dimens

import com.brivetia.utils.DimenUtils

/** This many dp in pixels, at the application's display density. */
fun Int.dp(): Int = DimenUtils.dpToPx(this.toFloat())
