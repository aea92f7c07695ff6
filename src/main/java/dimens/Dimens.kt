package dimens

import android.content.res.Resources

/** Density-independent pixels to whole pixels, rounded, at the system display density. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
