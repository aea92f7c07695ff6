/*
 * Shrinks each picked image for PictureSelector. onStartCompress runs compress on every source URI
 * in turn and reports the source string with the output path, or with null, to the callback.
 * compress reads the image bounds, picks a power-of-two sample size, decodes at that size and
 * writes a JPEG into cacheDir/compress. open serves both plain file paths and content URIs.
 */
package com.brivetia.base.ui.weiget.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.io.FileOutputStream

/**
 * Compresses each picked image to a JPEG of at most MAX_SIDE px per side in the app's cache
 * (absent from the first commit). A source it cannot read or that is already small is passed on
 * unchanged (null result keeps the original, as PictureSelector expects).
 */
class ImageFileCompressEngine : CompressFileEngine {

    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener?
    ) {
        for (uri in source) {
            val out = try {
                compress(context, uri)
            } catch (e: Exception) {
                null
            }
            call?.onCallback(uri.toString(), out)
        }
    }

    private fun compress(context: Context, uri: Uri): String? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open(context, uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        val w = bounds.outWidth
        val h = bounds.outHeight
        if (w <= 0 || h <= 0) return null
        // Images no larger than MAX_SIDE are kept as they are, except PNGs, which are always
        // rewritten as JPEG.
        if (maxOf(w, h) <= MAX_SIDE && bounds.outMimeType != "image/png") return null
        var sample = 1
        // Doubles the sample until the long side divided by it, rounded up, fits: 5000 px gives
        // 2500 at 2 and 1250 at 4, so the sample is 4.
        while ((maxOf(w, h) + sample - 1) / sample > MAX_SIDE) sample *= 2
        val bitmap = open(context, uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: return null
        val dir = File(context.cacheDir, "compress").apply { mkdirs() }
        val file = File(dir, "IMG_" + System.currentTimeMillis() + "_" + uri.hashCode() + ".jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        return file.absolutePath
    }

    private fun open(context: Context, uri: Uri) =
        if (uri.scheme == null || uri.scheme == "file") File(uri.path ?: uri.toString()).takeIf { it.exists() }?.inputStream()
        else context.contentResolver.openInputStream(uri)

    companion object {
        private const val MAX_SIDE = 2048
        private const val QUALITY = 85
    }
}
