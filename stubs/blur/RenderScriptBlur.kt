// Stands in for the RenderScript blur helper of wasabeef's glide-transformations
// (jp.wasabeef.glide.transformations.internal.RSBlur), which no registry here serves.
// RenderScript is deprecated and absent under Robolectric, so this blurs on the CPU
// with three box-blur passes per axis (close to a Gaussian of the same radius).
package blur

import android.content.Context
import android.graphics.Bitmap

object RenderScriptBlur {

    /** Blurs [bitmap] in place with the given radius (clamped to 1..25) and returns it. */
    @JvmStatic
    fun blur(context: Context, bitmap: Bitmap, radius: Int): Bitmap {
        // Out-of-range radii are clamped here, whereas the library hands the radius straight to
        // ScriptIntrinsicBlur, which throws outside 0 < r ≤ 25. context is unused here; the
        // library builds a RenderScript from it.
        val r = radius.coerceIn(1, 25)
        val w = bitmap.width
        val h = bitmap.height
        if (w == 0 || h == 0) return bitmap
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val tmp = IntArray(w * h)
        repeat(3) {
            boxPass(pixels, tmp, w, h, r, horizontal = true)
            boxPass(tmp, pixels, w, h, r, horizontal = false)
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    private fun boxPass(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        val window = 2 * r + 1
        for (line in 0 until lines) {
            fun at(i: Int): Int {
                val c = i.coerceIn(0, len - 1)
                return if (horizontal) src[line * w + c] else src[c * w + line]
            }
            var a = 0; var rr = 0; var g = 0; var b = 0
            for (i in -r..r) {
                val p = at(i)
                a += p ushr 24; rr += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
            }
            for (i in 0 until len) {
                val out = ((a / window) shl 24) or ((rr / window) shl 16) or ((g / window) shl 8) or (b / window)
                if (horizontal) dst[line * w + i] = out else dst[i * w + line] = out
                val add = at(i + r + 1)
                val sub = at(i - r)
                a += (add ushr 24) - (sub ushr 24)
                rr += ((add shr 16) and 0xff) - ((sub shr 16) and 0xff)
                g += ((add shr 8) and 0xff) - ((sub shr 8) and 0xff)
                b += (add and 0xff) - (sub and 0xff)
            }
        }
    }
}
