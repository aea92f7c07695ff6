package com.brivetia.creatortool.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Holder of the sample video on the reference page's empty row. */
class ItemVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
