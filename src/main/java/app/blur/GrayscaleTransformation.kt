/*
 * Turns a bitmap gray by drawing it through a color matrix with zero saturation into a pooled
 * bitmap of the same size and config. Every instance is equal to every other and shares one hash
 * and one disk cache key, so Glide treats all uses as the same cached result.
 */
package app.blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class GrayscaleTransformation() :
    BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // The output keeps the input size and ignores outWidth and outHeight; a null config falls
        // back to ARGB_8888.
        val outBitmap = pool[toTransform.width, toTransform.height, toTransform.config ?: Bitmap.Config.ARGB_8888]
        val canvas = Canvas(outBitmap)
        val paint = Paint()
        val colorMatrix = ColorMatrix().apply {
            setSaturation(0f)
        }
        paint.setColorFilter(ColorMatrixColorFilter(colorMatrix))
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        return outBitmap
    }

    override fun toString(): String {
        return "GrayscaleTransformation()"
    }

    override fun equals(other: Any?): Boolean {
        return other is GrayscaleTransformation
    }

    override fun hashCode(): Int {
        // This uses the same constant string as the disk cache key below, so the hash and the
        // cache key stay consistent.
        return "glide.transformations.GrayscaleTransformation.1".hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("glide.transformations.GrayscaleTransformation.1".toByteArray(Key.CHARSET))
    }

    companion object
}
