/*
 * Produces a rounded-corner image that shows the whole picture fitted and centered over a blurred,
 * cropped copy of itself, as a Glide transformation. transform center-crops the input, shrinks and
 * blurs the crop in blurBitmap, fits the original to the target, and paints both into one pooled
 * bitmap under a rounded clip. equals, hashCode and updateDiskCacheKey all rely on the same three
 * settings, so cached results are shared only when all three match.
 */
package app.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import blur.RenderScriptBlur
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * 组合效果：裁剪 + 模糊 + 圆角
 * 1. 缩小、裁剪、模糊背景图
 * 2. 缩放原图（fit）到目标尺寸，居中绘制
 * 3. 用 clipPath 圆角裁切
 */
class CropBlurOverlayTransformer(
    private val context: Context,
    private val cornerRadius: Float,
    private val blurRadius: Int,
    private val sampleSize: Int
) : BitmapTransformation() {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // 1. 裁剪背景图到目标宽高，模糊后作为背景
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        // The blur comes back smaller than the target: a 400x300 target with sampleSize 4 gives a
        // 100x75 background.
        val blurredBg = blurBitmap(pool, cropped, blurRadius, sampleSize)

        // 2. 原图 fit 到目标宽高（不裁剪，不拉伸）
        val fitImage = TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight)

        // 3. 创建最终 Bitmap
        val resultBitmap = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        // 设置圆角裁剪区域
        val path = Path().apply {
            addRoundRect(RectF(0f, 0f, outWidth.toFloat(), outHeight.toFloat()), cornerRadius, cornerRadius, Path.Direction.CW)
        }
        // The clip is set before any drawing, so the background and the foreground are both cut to
        // the rounded rectangle.
        canvas.clipPath(path)

        // 按模糊图原始尺寸绘制一次
        canvas.drawBitmap(blurredBg, 0f, 0f, null)

        // 将模糊背景拉伸铺满目标区域
        val scaleX = outWidth.toFloat() / blurredBg.width
        // For the 100x75 blur in a 400x300 target both factors are 4, which stretches the
        // background to cover every edge.
        val scaleY = outHeight.toFloat() / blurredBg.height
        // The try/finally restores the canvas, so the scale cannot carry over into the foreground
        // draw.
        val checkpoint = canvas.save()
        canvas.scale(scaleX, scaleY, 0f, 0f)
        try {
            canvas.drawBitmap(blurredBg, 0f, 0f, null)
        } finally {
            canvas.restoreToCount(checkpoint)
        }

        // 居中绘制 fit 后原图
        val offsetX = (outWidth - fitImage.width) / 2f
        // fitCenter keeps the aspect ratio: an 800x400 source in a 400x300 target becomes 400x200,
        // so offsetX is 0 and offsetY is 50.
        val offsetY = (outHeight - fitImage.height) / 2f
        canvas.drawBitmap(fitImage, offsetX, offsetY, null)

        // 回收中间 bitmap（注意别误回收原始传入的 toTransform）
        if (cropped != toTransform) cropped.recycle()
        if (blurredBg != cropped) blurredBg.recycle()
        if (fitImage != toTransform) fitImage.recycle()

        return resultBitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Twelve bytes hold the float radius, then the two ints, four bytes each; context is left
        // out here, as it is in equals.
        val data = ByteBuffer.allocate(12)
            .putFloat(cornerRadius)
            .putInt(blurRadius)
            .putInt(sampleSize)
            .array()
        messageDigest.update(data)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CropBlurOverlayTransformer

        if (cornerRadius != other.cornerRadius) return false
        if (blurRadius != other.blurRadius) return false
        return sampleSize == other.sampleSize
    }

    override fun hashCode(): Int {
        var result = cornerRadius.hashCode()
        result = 31 * result + blurRadius
        result = 31 * result + sampleSize
        return result
    }

    private fun blurBitmap(
        bitmapPool: BitmapPool,
        source: Bitmap,
        radius: Int,
        sampling: Int
    ): Bitmap {
        val scaledWidth = source.width / sampling
        val scaledHeight = source.height / sampling
        // Integer division floors, so a 401x301 source with sampling 4 yields 100x75; a sampling
        // of 0 throws ArithmeticException.
        val bmpBlur = bitmapPool[scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888]

        val canvas = Canvas(bmpBlur)
        with(canvas) {
            // Scaling by 1/sampling fits the whole source into the small bitmap, and
            // FILTER_BITMAP_FLAG smooths the reduction.
            scale(1 / sampling.toFloat(), 1 / sampling.toFloat())
            val paint = Paint().apply { flags = Paint.FILTER_BITMAP_FLAG }
            drawBitmap(source, 0f, 0f, paint)
        }

        val blurred = RenderScriptBlur.blur(context, bmpBlur, radius)
        canvas.setBitmap(null)
        return blurred
    }

    companion object {
        private val ID_BYTES = "com.brivetia.image.glide.transformation.CropBlurOverlayTransformer".toByteArray(Key.CHARSET)
    }
}
