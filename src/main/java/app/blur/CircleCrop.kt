/*
 * Cuts a centered square from the source, paints it as a filled circle through a BitmapShader, and
 * strokes a colored ring just inside the circle's edge, as a Glide bitmap transformation. The
 * border width comes from the system display density at construction, and transform simply
 * delegates to cropCircle.
 */
package app.blur

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.min

class CircleCrop(typedValue: Int, color: Int) : BitmapTransformation() {
    val borderPaint: Paint
    val borderWidth: Float
    val cacheKey = CircleCrop::class.java.name

    init {
        // 计算屏幕像素密度
        borderPaint = Paint()
        borderWidth = Resources.getSystem().displayMetrics.density * typedValue
        borderPaint.isDither = true
        borderPaint.isAntiAlias = true
        borderPaint.color = color
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is the class name plus borderWidth * 10 and the border color, so a 6px border
        // gives "app.blur.CircleCrop60.0" followed by the color.
        val id = cacheKey + borderWidth * 10 + borderPaint.color
        messageDigest.update(id.toByteArray(Key.CHARSET))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val cropCircle = cropCircle(pool, toTransform)!!
        return cropCircle
    }

    fun cropCircle(pool: BitmapPool, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val size = min(bitmap.width, bitmap.height)
        val x: Int
        val y: Int
        // The square side is the shorter edge minus half the border width, truncated. For example,
        // a 200x300 source with a 6-pixel border gives x = y = 197, x1 = 1 and y1 = 51, which
        // centers the crop.
        x = ((size - borderWidth / 2).toInt())
        y = ((size - borderWidth / 2).toInt())
        val x1 = ((bitmap.width - x.toFloat()) / 2).toInt()
        val y1 = ((bitmap.height - x.toFloat()) / 2).toInt()
        val squared = Bitmap.createBitmap(bitmap, x1, y1, x, y)
        var result: Bitmap? = pool.get(x, y, Bitmap.Config.ARGB_8888)
        if (result == null) {
            result = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888)
        }
        val canvas = if (result != null) Canvas(result) else null
        val paint = Paint()
        // The shader maps the cropped square at the canvas origin, so a circle centered at (r, r)
        // with radius r shows the disc inscribed in that square.
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val r = x / 2.0f
        canvas?.drawCircle(r, r, r, paint)
        if (borderPaint != null) {
            // Shrinking the ring by half its width keeps the centered stroke inside the disc. With
            // r = 98.5 and a 6-pixel border the radius is 95.5, so the stroke spans 92.5 to 98.5.
            val borderRadius = r - borderWidth / 2
            canvas?.drawCircle(r, r, borderRadius, borderPaint)
        }
        return result
    }
}
