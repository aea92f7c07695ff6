package com.brivetia.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/** Loads picked images, mirrors, merges and compresses them for upload (WebP). */
object ImageUtil {
    private const val QUALITY = 90

    /** Decodes the image at [uri]; with [isMirror] it is flipped left to right. */
    fun loadBitmap(context: Context, uri: Uri, isMirror: Boolean = false): Bitmap {
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Cannot decode image $uri")
        if (!isMirror) return bitmap
        val matrix = Matrix().apply { preScale(-1f, 1f) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    @Suppress("DEPRECATION")
    fun toBytes(bitmap: Bitmap): ByteArray = ByteArrayOutputStream().use {
        bitmap.compress(Bitmap.CompressFormat.WEBP, QUALITY, it)
        it.toByteArray()
    }

    /** Puts the two images side by side at the height of the taller one. */
    fun mergeBitmaps(first: Bitmap, second: Bitmap): Bitmap {
        val height = maxOf(first.height, second.height)
        val merged = Bitmap.createBitmap(first.width + second.width, height, Bitmap.Config.ARGB_8888)
        Canvas(merged).apply {
            drawBitmap(first, 0f, 0f, null)
            drawBitmap(second, first.width.toFloat(), 0f, null)
        }
        return merged
    }

    /**
     * Loads the image (mirrored when [isMirror]), scales it down to fit [width] x [height] and
     * writes it to the cache as WebP; returns the file's path, or null when the image can't be read.
     */
    fun loadAndCompressImage(context: Context, uri: Uri, width: Int, height: Int, isMirror: Boolean): String? {
        return try {
            var bitmap = loadBitmap(context, uri, isMirror)
            val scale = minOf(1f, width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1),
                    (bitmap.height * scale).toInt().coerceAtLeast(1), true)
            }
            val file = File(context.cacheDir, "compressed_${System.nanoTime()}.webp")
            file.writeBytes(toBytes(bitmap))
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
