package app.blur

import Oo8.OOu30078_2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

import java.security.MessageDigest

import Ou30078O08OOo.u3007o0u3007o0

import blur.RenderScriptBlur

import ou30070u30078ou3007.u3007Ooo_2

import u300780o.Oo0_2

open class BlurTransformation(@JvmField val context: Context, radius: Int, sampling: Int) :
    Oo0_2() {

    @JvmField
    val key: String
    @JvmField
    val radius: Int
    @JvmField
    val sampling: Int

    /**
     * Equality ignores context, so transformations with equal radius and sampling match across
     * contexts.
     */
    override fun equals(other: Any?): Boolean {
        return (other is BlurTransformation
                && radius == other.radius
                && sampling == other.sampling)
    }

    override fun hashCode(): Int {
        return OOu30078_2.`O〇o8ooOo〇`(key.hashCode(), OOu30078_2.`O〇o8ooOo〇`(radius, OOu30078_2.`o0o8〇`(sampling)))
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Cache key combines class name, radius and sampling, e.g. radius 10 and sampling 3 append
        // "103".
        messageDigest.update((key + radius * 10 + sampling).toByteArray(u3007Ooo_2.`O8〇oO8〇88`))
    }

    override fun `〇Ooo`(pool: u3007o0u3007o0, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // Draw a copy scaled down by the sampling factor, then blur that copy
        val scaledWidth = width / sampling
        val scaledHeight = height / sampling
        val bitmap = pool.`〇O8`(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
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
        // Radius is capped at 25; values above are clamped, smaller or negative values pass
        // through unchanged.
        this.radius = if (radius > MAX_RADIUS) MAX_RADIUS else radius
        // Sampling is clamped with the same cap as radius; a sampling of 0 would make the
        // divisions below throw.
        this.sampling = if (sampling > MAX_RADIUS) MAX_RADIUS else sampling
    }
}
