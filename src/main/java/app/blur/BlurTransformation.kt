/*
 * Glide bitmap transformation that shrinks the source bitmap by the sampling factor and hands the
 * smaller copy to RenderScriptBlur with the stored radius. Glide compares instances through
 * equals, hashCode and updateDiskCacheKey, so all three depend on the clamped radius and sampling.
 * The init block must set these values before any of them is used.
 */
package app.blur

import com.bumptech.glide.util.Util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

import java.security.MessageDigest

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

import blur.RenderScriptBlur

import com.bumptech.glide.load.Key

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

open class BlurTransformation(@JvmField val context: Context, radius: Int, sampling: Int) :
    BitmapTransformation() {

    @JvmField
    val key: String
    @JvmField
    val radius: Int
    @JvmField
    val sampling: Int

    /**
     * Two instances with the same clamped radius and sampling are equal, so Glide can reuse the
     * cached result.
     */
    override fun equals(other: Any?): Boolean {
        return (other is BlurTransformation
                && radius == other.radius
                && sampling == other.sampling)
    }

    override fun hashCode(): Int {
        return Util.hashCode(key.hashCode(), Util.hashCode(radius, Util.hashCode(sampling)))
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The multiplication binds first, so radius 25 and sampling 3 append "250" then "3",
        // giving key plus "2503".
        messageDigest.update((key + radius * 10 + sampling).toByteArray(Key.CHARSET))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // Draw a copy scaled down by the sampling factor, then blur that copy
        val scaledWidth = width / sampling
        val scaledHeight = height / sampling
        // With a 400x300 source and sampling 4, integer division gives a 100x75 target, and a
        // sampling of 0 throws ArithmeticException.
        val bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Scaling by 1/sampling makes the full-size drawBitmap call fill the smaller target, and
        // FILTER_BITMAP_FLAG smooths the downscale.
        canvas.scale(1 / sampling.toFloat(), 1 / sampling.toFloat())
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        return RenderScriptBlur.blur(context, bitmap, radius)
    }

    companion object {

        private const val MAX_RADIUS = 25
    }

    init {
        this.key = javaClass.name
        // Values above 25 are lowered to 25 (30 becomes 25), and smaller values are kept as given.
        this.radius = if (radius > MAX_RADIUS) MAX_RADIUS else radius
        this.sampling = if (sampling > MAX_RADIUS) MAX_RADIUS else sampling
    }
}
