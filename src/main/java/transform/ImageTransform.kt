package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation

/** A bitmap transformation applied to a loaded image (Glide's Transformation<Bitmap>). */
typealias ImageTransform = Transformation<Bitmap>
