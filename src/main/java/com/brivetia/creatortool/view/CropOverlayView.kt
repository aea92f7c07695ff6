package com.brivetia.creatortool.view

import android.content.Context
import android.util.AttributeSet

/** Crop frame of the reference-image crop screen; the same frame as the image crop screen's. */
class CropOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ImgCropOverlayView(context, attrs)
