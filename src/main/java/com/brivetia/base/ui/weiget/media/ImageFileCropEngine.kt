/*
 * Performs PictureSelector's crop step without a crop screen. onStartCrop decodes the source, cuts
 * the largest centred rectangle of the chosen aspect ratio, writes it as a JPEG to the destination
 * path and reports straight to the fragment's onActivityResult under the given request code. On
 * success the Crop extras carry the output URI, size, offset and ratio. Any exception instead
 * returns RESULT_CROP_ERROR with the exception in EXTRA_ERROR.
 */
package com.brivetia.base.ui.weiget.media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.config.CustomIntentKey
import com.luck.picture.lib.engine.CropFileEngine
import java.io.File
import java.io.FileOutputStream

/**
 * Crops a picked image to the requested aspect ratio around its centre and hands the file back to
 * PictureSelector as uCrop would (absent from the first commit; no crop screen is shown). A ratio
 * of -1 keeps the whole image; circular crops are square.
 */
class ImageFileCropEngine(
    private val circular: Boolean = false,
    private val aspectRatioX: Float = -1F,
    private val aspectRatioY: Float = -1F,
) : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        val context = fragment.requireContext()
        val result = Intent()
        try {
            // The content resolver is tried first. If it gives no bitmap, the URI's path is read
            // as a plain file, and when neither works the error path below is taken.
            val source = context.contentResolver.openInputStream(srcUri)?.use { BitmapFactory.decodeStream(it) }
                ?: File(srcUri.path ?: "").takeIf { it.exists() }?.let { BitmapFactory.decodeFile(it.path) }
                ?: throw IllegalStateException("cannot read $srcUri")
            val ratio = when {
                circular -> 1f
                aspectRatioX > 0 && aspectRatioY > 0 -> aspectRatioX / aspectRatioY
                else -> source.width.toFloat() / source.height
            }
            // Starts from the full width and, if the matching height does not fit, fits the height
            // instead. A 4000 by 3000 image at ratio 1 gives 3000 by 3000 at x 500, y 0; at 16:9
            // it gives 4000 by 2250 at x 0, y 375.
            var w = source.width
            var h = (w / ratio).toInt()
            if (h > source.height) {
                h = source.height
                w = (h * ratio).toInt()
            }
            val x = (source.width - w) / 2
            val y = (source.height - h) / 2
            val cropped = Bitmap.createBitmap(source, x, y, w, h)
            val out = File(destinationUri.path ?: throw IllegalStateException("no destination"))
            out.parentFile?.mkdirs()
            FileOutputStream(out).use { cropped.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            result.putExtra(CustomIntentKey.EXTRA_OUTPUT_URI, destinationUri)
            result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, w)
            result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, h)
            result.putExtra(Crop.EXTRA_OUTPUT_OFFSET_X, x)
            result.putExtra(Crop.EXTRA_OUTPUT_OFFSET_Y, y)
            result.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, ratio)
            @Suppress("DEPRECATION")
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, result)
        } catch (e: Exception) {
            result.putExtra(Crop.EXTRA_ERROR, e)
            @Suppress("DEPRECATION")
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, result)
        }
    }
}
