/*
 * Helpers for creator-tool images: they place per-user cache folders, copy or re-encode picked
 * images into files, pad and crop bitmaps, and read image sizes and extensions. generateInput
 * drives the upload flow. It sizes the local original and turns the pick's fractional ratio
 * rectangle into a pixel region. It then requests an upload slot, uploads the file, finishes the
 * upload, and repeats this for the crop file before building an image Prompt. Each upload step
 * records success or failure with the tracker and rethrows errors, and a null URI at either step
 * becomes a ViduException.
 */
package com.brivetia.creatortool.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.net.toFile
import androidx.fragment.app.Fragment

import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.brivetia.analytics.tracks.CreatorTools.CreatorPage
import com.brivetia.creatortool.R
import com.brivetia.creatortool.bean.ViduException
import com.brivetia.creatortool.bean.ViduExceptionCode
import com.brivetia.log.VLog
import com.brivetia.model.FinishUploadRequest
import com.brivetia.model.ImageInfo
import com.brivetia.model.Point
import com.brivetia.model.Prompt
import com.brivetia.model.PromptType
import com.brivetia.model.SelectedRegion
import com.brivetia.model.TaskImageInfo
import com.brivetia.model.TaskMetaData
import com.brivetia.navigation.PickImage
import com.brivetia.network.RetrofitClient
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.PackageUtils
import com.brivetia.utils.getImageType
import com.brivetia.utils.extension.copyToFile
import com.brivetia.utils.extension.toUuid

import java.io.File
import java.io.FileOutputStream

import com.lxj.xpopup.XPopup

import tracking.TrackerProvider

/**
 * The folder is <user cache>/<modelName or "model">/ref. It and its parents are created on first
 * use, and the mkdirs result is not checked.
 */
fun Context.getModelRefDir(modelName: String?): File {
    val modelDir = File(getUserCacheDir(), modelName ?: "model")
    val refImagesDir = File(modelDir, "ref")
    if (!refImagesDir.exists()) {
        refImagesDir.mkdirs()
    }
    return refImagesDir
}

/**
 * Writes name.webp into dir, using lossless WebP on API 30+ and plain WebP below, with quality 90
 * passed either way. Write errors are only printed, so the returned File may be missing or
 * partial.
 */
fun saveWebpFile(name: String, bm: Bitmap, dir: File): File {
    val f = File(dir, "$name.webp")
    try {
        val fos = FileOutputStream(f)
        bm.compress(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSLESS else Bitmap.CompressFormat.WEBP, 90, fos)
        fos.flush()
        fos.close()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
    return f
}

suspend fun generateInput(image: PickImage, page: CreatorPage): Prompt {
    VLog.d("RefCropFragment", "origin file: ${image.originUri}")
    // An http or https original is reused as its string without uploading. A null originUri also
    // reaches the else branch: getImageSize gives 0 to 0, the slot is still requested, and the
    // null inner upload leaves originUri null.
    val originUri = if (image.originUri?.scheme?.startsWith("http", true) == true) {
        image.originUri.toString()
    } else {
        image.originUri?.toFile()?.also {
            VLog.d("RefCropFragment", "${it.absolutePath} exist: ${it.exists()}")
        }.let {
            val (width, height) = it.getImageSize()
            val imageType = it.getImageType()

            val ratioRect = image.ratioRect
            // ratioRect holds fractions of the full image. For example, (0.1, 0.2, 0.9, 0.8) on a
            // 1000x500 file gives RectF(100, 100, 900, 400). Without ratioRect the whole image is
            // selected.
            var newRegion = if (ratioRect != null) {
                val left = width * ratioRect.left
                val top = height * ratioRect.top
                val right = width * ratioRect.right
                val bottom = height * ratioRect.bottom
                RectF(left, top, right, bottom)
            } else {
                RectF(0f, 0f, width.toFloat(), height.toFloat())
            }
            // The computed region is written back into the pick and later becomes the Prompt's
            // selectedRegion. Http originals skip this, so their region keeps whatever value it
            // already had.
            image.region = newRegion

            VLog.d("RefCropFragment", "upload origin: ${width} x ${height}, ${image.region}")
            try {

                // The order is required: the slot response supplies the putUrl used for the upload
                // and the id passed to finishUpload.
                val response = RetrofitClient.instance.getFileApi().uploadTaskImage(
                    TaskImageInfo(TaskMetaData(height.toString(), width.toString()), "vidu")
                )

                image.originUri?.toFile()?.let {
                    RetrofitClient.instance.uploadImage(
                        response.putUrl,
                        ImageInfo(
                            file = it,
                            contentType = "image/${imageType.suffix}",
                            width = width, height = height
                        )
                    )
                }?.let {
                    // This runs only when uploadImage returned a non-null result. Otherwise
                    // finishing and success tracking are skipped, and the URI stays null.
                    val finishResponse = RetrofitClient.instance.getFileApi().finishUpload(response.id, FinishUploadRequest(response.id, it))
                    TrackerProvider.getTracker().creatorTools().byPage(page, true, null, "${width}x$height", imageType.suffix)
                    finishResponse.data?.uri
                }
            } catch (e: Exception) {
                // The failure is tracked with its message and the image size, then rethrown
                // unchanged, so callers see the original exception instead of a ViduException.
                TrackerProvider.getTracker().creatorTools().byPage(page, false, e.message, "${width}x$height", imageType.suffix)
                throw e
            }
        }
    }
    if (originUri == null) {
        throw ViduException(ViduExceptionCode.UPLOAD_IMG_ERROR)
    }
    VLog.d("RefCropFragment", "crop file: ${image.originUri}")
    // An http crop path is reused as is. A null or blank path makes the uploaded original double
    // as the crop content. A local path is uploaded through the same slot, upload and finish
    // sequence.
    val cropUri = if (image.cropFilePath?.startsWith("http", true) == true) {
        image.cropFilePath
    } else if (image.cropFilePath.isNullOrBlank()) {
        originUri
    } else {
        image.cropFilePath?.let { File(it) }?.also {
            VLog.d("RefCropFragment", "cropFile: ${it.absolutePath} exist: ${it.exists()}")
        }?.let {
            val (width, height) = it.getImageSize()
            val imageType = it.getImageType()
            VLog.d("RefCropFragment", "upload crop: $width x $height")
            try {

                val response = RetrofitClient.instance.getFileApi().uploadTaskImage(
                    TaskImageInfo(TaskMetaData(height.toString(), width.toString()), "vidu")
                )

                RetrofitClient.instance.uploadImage(
                    response.putUrl,
                    ImageInfo(
                        file = it,
                        contentType = "image/${it.getImageType().suffix}",
                        width = width, height = height
                    )
                )?.let {
                    val finishResponse = RetrofitClient.instance.getFileApi().finishUpload(response.id, FinishUploadRequest(response.id, it))
                    TrackerProvider.getTracker().creatorTools().byPage(page, true, null, "${width}x$height", imageType.suffix)
                    finishResponse.data?.uri
                }
            } catch (e: Exception) {
                TrackerProvider.getTracker().creatorTools().byPage(page, false, e.message, "${width}x$height", imageType.suffix)
                throw e
            }
        }
    }
    if (cropUri == null) {
        throw ViduException(ViduExceptionCode.UPLOAD_IMG_ERROR)
    }
    // content carries the crop URI and srcImgs carries the original. Region edges are truncated by
    // toInt, so 100.7 becomes 100.
    return Prompt(
        type = PromptType.IMAGE,
        content = cropUri,
        srcImgs = listOf(originUri),
        selectedRegion = image.region?.let {
            SelectedRegion(Point(x = it.left.toInt(), y = it.top.toInt()), Point(x = it.right.toInt(), y = it.bottom.toInt()))
        }
    )
}

suspend fun generateCharacter2VideoInput(image: PickImage): Prompt {
    return generateInput(image, CreatorPage.CHARACTER2VIDEO)
}

/**
 * Shows the tvTips text in an auto-dismissing bubble above v. The offset is -40 dp in pixels: at
 * density 3, -40*3+0.5 = -119.5, which toInt truncates to -119.
 */
fun Fragment.showTipBubble(v: View, @StringRes textResId: Int) {
    XPopup.Builder(requireContext())
        .atView(v)
        .autoDismiss(true)
        .hasShadowBg(false)
        .isCenterHorizontal(false)
        .popupPosition(PopupPosition.Top)
        .bubbleOffset((-40 * PackageUtils.application.resources.displayMetrics.density + 0.5f)
            .toInt()) // 调整气泡相对于 View 顶部偏移
        .asCustom(object : BubbleAttachPopupView(requireContext()) {
            public override fun getImplLayoutId(): Int {
                return R.layout.tip_text
            }

            public override fun onCreate() {
                super.onCreate()
                findViewById<TextView>(R.id.tvTips)?.setText(textResId)
            }
        })
        .show()
}

suspend fun generateImage2VideoInput(image: PickImage): Prompt {
    return generateInput(image, CreatorPage.IMAGE2VIDEO)
}

/**
 * Same layout as getModelRefDir, but the last folder is img.
 */
fun Context.getModelImgDir(modelName: String?): File {
    val modelDir = File(getUserCacheDir(), modelName ?: "model")
    val imagesDir = File(modelDir, "img")
    if (!imagesDir.exists()) {
        imagesDir.mkdirs()
    }
    return imagesDir
}


/**
 * Decodes bounds only, so no pixel memory is allocated. A null or absent file gives 0 to 0, and
 * BitmapFactory reports -1 for a file it cannot decode.
 */
fun File?.getImageSize(): Pair<Int, Int> {
    return if (this == null || !this.exists()) {
        0 to 0
    } else {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true // 只解码尺寸，不加载整个bitmap
        }
        BitmapFactory.decodeFile(this.absolutePath, options)
        options.outWidth to options.outHeight
    }
}

/**
 * The file name comes from toUuid of the URI string, so the same URI maps to the same name. HEIF
 * is decoded with ImageDecoder and re-encoded to WebP. Other types are copied byte for byte with
 * the MIME subtype as extension. Any exception is logged and yields null.
 */
fun Context.copyUriToFile(uri: Uri, dir: File): File? {
    val uuid = uri.toString().toUuid()
    val mimeType = contentResolver.getType(uri)

    VLog.d("RefCropFragment", "$uri, $mimeType")

    return try {
        if (mimeType == "image/heif") {
            val source = ImageDecoder.createSource(contentResolver, uri)
            val bitmap = ImageDecoder.decodeBitmap(source)

            val outputFile = File(dir, "$uuid.webp")
            val fos = FileOutputStream(outputFile)
            bitmap.compress(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSLESS else Bitmap.CompressFormat.WEBP, 90, fos)
            fos.flush()
            fos.close()
            bitmap.recycle()
            return outputFile
        }
        val extension = mimeType?.split("/")?.lastOrNull()
        val outputFile = File(dir, "$uuid.$extension")
        VLog.d("RefCropFragment", "copy file $uri --> ${outputFile.absolutePath}")
        contentResolver.openInputStream(uri)?.use { input ->
            input.copyToFile(outputFile)
        }
        outputFile
    } catch (e: Exception) {
        VLog.e("RefCropFragment", "转换失败", e)
        null
    }
}

/**
 * Exact MIME string comparison against four types. A type the resolver cannot report counts as
 * unsupported.
 */
fun Context.isSupportedImage(uri: Uri): Boolean {
    val mimeType = contentResolver.getType(uri) ?: return false
    val isSupported = mimeType == "image/jpeg" ||
            mimeType == "image/png" ||
            mimeType == "image/webp" ||
            mimeType == "image/heif"
    return isSupported
}

/**
 * cropRect is in the coordinates of the padded width x height canvas, not of originBitmap. Its
 * float edges are truncated to whole pixels before cutting.
 */
fun cropBitmap(originBitmap: Bitmap, width: Int, height: Int, cropRect: RectF): Bitmap {
    val newBitmap = padBitmapToCanvas(originBitmap, width, height)
    VLog.i("ImgCropFragment", "new: ${width}x${height} ==> originBitmap: ${originBitmap.width}x${originBitmap.height}, $cropRect")
    return Bitmap.createBitmap(
        newBitmap,
        cropRect.left.toInt(),
        cropRect.top.toInt(),
        cropRect.width().toInt(),
        cropRect.height().toInt()
    )
}

fun padBitmapToCanvas(
    originBitmap: Bitmap,
    targetWidth: Int,
    targetHeight: Int
): Bitmap {
    val outBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(outBitmap)

    // 填充背景（可改为透明或其他颜色）
    canvas.drawColor(Color.BLACK)

    // 居中绘制
    val left = (targetWidth - originBitmap.width) / 2f
    // Centers the source. For example, 800x600 on a 1000x1000 canvas is drawn at (100, 200). A
    // source larger than the target gets negative offsets and has its edges clipped.
    val top = (targetHeight - originBitmap.height) / 2f
    canvas.drawBitmap(originBitmap, left, top, null)

    return outBitmap
}

fun getFileExtension(uri: Uri): String? {
    try {
        val path = uri.path ?: return null

        val fileName = path.substringAfterLast('/')

        if (fileName.isEmpty() || fileName == "." || fileName == "..") {
            return null
        }

        // The search uses the first dot of the last path segment, so "a.tar.gz" yields "tar.gz". A
        // leading dot (".x") or a trailing dot returns null.
        val lastDotIndex = fileName.indexOf('.')

        if (lastDotIndex == -1 || lastDotIndex == 0 || lastDotIndex == fileName.length - 1) {
            return null
        }

        // The extension is lowercased, so "PHOTO.JPG" gives "jpg".
        return fileName.substring(lastDotIndex + 1).lowercase()

    } catch (e: Exception) {
        return null
    }
}

fun Context.getUserCacheDir(): File {
    // The folder is named after the current user id, or "0" when there is no user info. It is not
    // created here; the model-folder helpers create it through mkdirs.
    val userCacheDir = File(cacheDir, AppPreferences.getUserInfo()?.id ?: "0")
    return userCacheDir
}
