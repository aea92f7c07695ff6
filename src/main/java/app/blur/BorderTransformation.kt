/*
 * Copies the source image unchanged into a pooled ARGB_8888 bitmap of the same size, then strokes
 * a solid-colored rectangle along its edges, as a Glide bitmap transformation. The stroke width is
 * fixed at construction from the system display density, and the disk cache key is built from that
 * width and the color.
 */
package app.blur

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BorderTransformation(typedValue: Int, color: Int) : BitmapTransformation() {
    val cacheKey = BorderTransformation::class.java.name
    val borderPaint: Paint
    val borderWidth: Float

    init {
        // 计算屏幕像素密度
        borderPaint = Paint()
        // Scales the given value by the system display density, so typedValue 2 on a density-3
        // screen gives a 6-pixel stroke.
        borderWidth = Resources.getSystem().displayMetrics.density * typedValue
        borderPaint.isDither = true
        borderPaint.isAntiAlias = true
        borderPaint.color = color
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Width and color both go into the key, so borders that differ in either are cached apart.
        // A 6-pixel border contributes "60.0", then "_" and the color integer.
        val id = cacheKey + borderWidth * 10 + "_" + borderPaint.color
        messageDigest.update(id.toByteArray(Key.CHARSET))
    }

    override fun transform(
        pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int
    ): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        canvas.drawBitmap(
            toTransform, null, Rect(
                0, 0, width, height
            ), paint
        )
        paint.isAntiAlias = true
        // The rectangle is inset by half the stroke width because a stroke is centered on its
        // path. With a 6-pixel border the edges sit at 3 and width - 3, so the stroke fills
        // exactly 0..6 inside the bitmap.
        canvas.drawRect(
            0 + borderWidth / 2,
            0 + borderWidth / 2,
            width - borderWidth / 2,
            height - borderWidth / 2,
            borderPaint
        )
        return bitmap
    }
}
