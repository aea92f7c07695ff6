/*
 * Masks an image to a rectangle with a chosen set of rounded corners, inset by a margin, as a
 * Glide bitmap transformation. transform draws into a pooled bitmap the size of the source, using
 * a Paint whose BitmapShader samples the source at the same coordinates, and drawCorners picks a
 * helper by cornerType. Each helper builds the shape as a union of round rects, whose corner
 * radius is radius, and plain rects that square off the corners meant to stay sharp. radius,
 * diameter, margin and cornerType together feed the disk cache key, equals and hashCode, so
 * instances with the same values are interchangeable for caching.
 */
package app.blur

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.brivetia.image.core.ImageOptions
import java.security.MessageDigest

/**
 * radius and margin are used directly as pixel values on the output bitmap, with no density
 * scaling.
 */
class RoundedTransformation(
    val radius: Int,
    val margin: Int,
    val cornerType: ImageOptions.CornerType
) : BitmapTransformation() {
    /**
     * Thickness of each round-rect piece the helpers draw. Because the corner radius is half this
     * size, a diameter-by-diameter piece is a circle. For example, radius 20 gives a 40x40 circle
     * whose outer quarter forms the corner, while the plain rects cover the rest of it.
     */
    val diameter: Int = radius * 2

    /**
     * outWidth and outHeight are not consulted. The output always has the source's width and
     * height, and only the area covered by the shape receives image pixels.
     */
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // Flags the bitmap as having an alpha channel, so pixels outside the shape can show as
        // transparent rather than being treated as opaque.
        bitmap.setHasAlpha(true)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        // CLAMP on both axes with no local matrix means the shader reads the source pixel at the
        // same (x, y) it paints. The image is therefore cut out, not rescaled.
        paint.shader =
            BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        drawCorners(canvas, paint, width.toFloat(), height.toFloat())
        return bitmap
    }

    /**
     * Paints the shape for cornerType. width and height are the full bitmap size, and the shape
     * occupies margin..width - margin by margin..height - margin.
     */
    fun drawCorners(
        canvas: Canvas,
        paint: Paint,
        width: Float,
        height: Float
    ) {
        // Helpers receive the inset right and bottom edges, not the bitmap size. For example,
        // width 300 with margin 10 gives newWidth 290, so the shape spans x 10 to 290.
        val newWidth = width - margin
        val newHeight = height - margin
        when (cornerType) {
            ImageOptions.CornerType.ALL -> {
                val rectF = RectF(
                    margin.toFloat(),
                    margin.toFloat(),
                    newWidth,
                    newHeight
                )
                canvas.drawRoundRect(
                    rectF,
                    radius.toFloat(),
                    radius.toFloat(),
                    paint
                )
            }
            ImageOptions.CornerType.TOP_LEFT -> drawTopLeft(
                canvas,
                paint,
                newWidth,
                newHeight
            )
            ImageOptions.CornerType.TOP_RIGHT -> drawTopRight(
                canvas,
                paint,
                newWidth,
                newHeight
            )
            ImageOptions.CornerType.BOTTOM_LEFT -> drawBottomLeft(
                canvas,
                paint,
                newWidth,
                newHeight
            )
            ImageOptions.CornerType.BOTTOM_RIGHT -> drawBottomRight(
                canvas,
                paint,
                newWidth,
                newHeight
            )
            ImageOptions.CornerType.TOP -> drawTop(
                canvas,
                paint,
                newWidth,
                newHeight
            )
            ImageOptions.CornerType.BOTTOM -> drawBottom(
                canvas,
                paint,
                newWidth,
                newHeight
            )
            ImageOptions.CornerType.LEFT -> drawLeft(
                canvas,
                paint,
                newWidth,
                newHeight
            )
            ImageOptions.CornerType.RIGHT -> drawRight(
                canvas,
                paint,
                newWidth,
                newHeight
            )
            ImageOptions.CornerType.OTHER_TOP_LEFT -> drawOtherTopLeft(
                canvas,
                paint,
                newWidth,
                newHeight
            )
            ImageOptions.CornerType.OTHER_TOP_RIGHT -> drawOtherTopRight(
                canvas,
                paint,
                newWidth,
                newHeight
            )
            ImageOptions.CornerType.OTHER_BOTTOM_LEFT -> drawOtherBottomLeft(
                canvas,
                paint,
                newWidth,
                newHeight
            )
            ImageOptions.CornerType.OTHER_BOTTOM_RIGHT -> drawOtherBottomRight(
                canvas,
                paint,
                newWidth,
                newHeight
            )
            ImageOptions.CornerType.DIAGONAL_FROM_TOP_LEFT -> drawDiagonalFromTopLeft(
                canvas,
                paint,
                newWidth,
                newHeight
            )
            ImageOptions.CornerType.DIAGONAL_FROM_TOP_RIGHT -> drawDiagonalFromTopRight(
                canvas,
                paint,
                newWidth,
                newHeight
            )
            else -> {
                // Any corner type not listed above falls back to the same all-corner round rect as
                // ALL.
                val rectF = RectF(
                    margin.toFloat(),
                    margin.toFloat(),
                    newWidth,
                    newHeight
                )
                canvas.drawRoundRect(
                    rectF,
                    radius.toFloat(),
                    radius.toFloat(),
                    paint
                )
            }
        }
    }

    /**
     * Rounds only the top-left corner. A diameter square at the top-left supplies the arc, the
     * first rect fills the left strip below it down to the bottom, and the second fills everything
     * right of margin + radius at full height, so the other three corners stay square. With radius
     * 20 and margin 0, the strip is x 0..20 from y 20 down, and the body is x 20..width.
     */
    fun drawTopLeft(
        canvas: Canvas,
        paint: Paint,
        width: Float,
        height: Float
    ) {
        val rectF = RectF(
            margin.toFloat(),
            margin.toFloat(),
            (margin + diameter).toFloat(),
            (margin + diameter).toFloat()
        )
        canvas.drawRoundRect(
            rectF,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        canvas.drawRect(
            RectF(
                margin.toFloat(),
                (margin + radius).toFloat(),
                (margin + radius).toFloat(),
                height
            ), paint
        )
        canvas.drawRect(
            RectF(
                (radius + margin).toFloat(),
                margin.toFloat(),
                width,
                height
            ), paint
        )
    }

    /**
     * Rounds only the top-right corner. The square at width - diameter gives the arc, the first
     * rect covers everything left of width - radius, and the second fills the right strip below
     * the arc from margin + radius down.
     */
    fun drawTopRight(
        canvas: Canvas,
        paint: Paint,
        width: Float,
        height: Float
    ) {
        val rectF = RectF(
            width - diameter,
            margin.toFloat(),
            width,
            (margin + diameter).toFloat()
        )
        canvas.drawRoundRect(
            rectF,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        canvas.drawRect(
            RectF(
                margin.toFloat(),
                margin.toFloat(),
                width - radius,
                height
            ), paint
        )
        canvas.drawRect(
            RectF(
                width - radius,
                (margin + radius).toFloat(),
                width,
                height
            ), paint
        )
    }

    /**
     * Rounds only the bottom-left corner. The square at height - diameter gives the arc, the first
     * rect covers the left band from the top down to height - radius, and the second covers
     * everything right of margin + radius at full height.
     */
    fun drawBottomLeft(
        canvas: Canvas,
        paint: Paint,
        width: Float,
        height: Float
    ) {
        val rectF = RectF(
            margin.toFloat(),
            height - diameter,
            (margin + diameter).toFloat(),
            height
        )
        canvas.drawRoundRect(
            rectF,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        canvas.drawRect(
            RectF(
                margin.toFloat(),
                margin.toFloat(),
                margin + diameter.toFloat(),
                height - radius
            ), paint
        )
        canvas.drawRect(
            RectF(
                (radius + margin).toFloat(),
                margin.toFloat(),
                width,
                height
            ), paint
        )
    }

    /**
     * Rounds only the bottom-right corner. The bottom-right square gives the arc, the first rect
     * covers everything left of width - radius, and the second fills the right strip from the top
     * down to height - radius.
     */
    fun drawBottomRight(
        canvas: Canvas,
        paint: Paint,
        width: Float,
        height: Float
    ) {
        val rectF = RectF(
            width - diameter,
            height - diameter,
            width,
            height
        )
        canvas.drawRoundRect(
            rectF,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        canvas.drawRect(
            RectF(
                margin.toFloat(),
                margin.toFloat(),
                width - radius,
                height
            ), paint
        )
        canvas.drawRect(
            RectF(
                width - radius,
                margin.toFloat(),
                width,
                height - radius
            ), paint
        )
    }

    /**
     * Rounds both top corners. A full-width round rect, diameter tall, gives the two top arcs, and
     * the rect from margin + radius to the bottom covers its lower rounded corners so the bottom
     * stays square.
     */
    fun drawTop(
        canvas: Canvas,
        paint: Paint,
        width: Float,
        height: Float
    ) {
        val rectF = RectF(
            margin.toFloat(),
            margin.toFloat(),
            width,
            (margin + diameter).toFloat()
        )
        canvas.drawRoundRect(
            rectF,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        canvas.drawRect(
            RectF(
                margin.toFloat(),
                (margin + radius).toFloat(),
                width,
                height
            ), paint
        )
    }

    /**
     * Mirror of drawTop: the full-width round rect sits on the bottom edge, and the rect down to
     * height - radius squares off its upper corners.
     */
    fun drawBottom(
        canvas: Canvas,
        paint: Paint,
        width: Float,
        height: Float
    ) {
        val rectF = RectF(
            margin.toFloat(),
            height - diameter,
            width,
            height
        )
        canvas.drawRoundRect(
            rectF,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        canvas.drawRect(
            RectF(
                margin.toFloat(),
                margin.toFloat(),
                width,
                height - radius
            ), paint
        )
    }

    /**
     * Rounds both left corners. A full-height round rect, diameter wide, on the left edge gives
     * the arcs, and the rect from margin + radius to the right edge hides its right-side rounding.
     */
    fun drawLeft(
        canvas: Canvas,
        paint: Paint,
        width: Float,
        height: Float
    ) {
        val rectF = RectF(
            margin.toFloat(),
            margin.toFloat(),
            (margin + diameter).toFloat(),
            height
        )
        canvas.drawRoundRect(
            rectF,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        canvas.drawRect(
            RectF(
                (radius + margin).toFloat(),
                margin.toFloat(),
                width,
                height
            ), paint
        )
    }

    /**
     * Mirror of drawLeft, with the round strip on the right edge and the rect covering everything
     * left of width - radius.
     */
    fun drawRight(
        canvas: Canvas,
        paint: Paint,
        width: Float,
        height: Float
    ) {
        val rectF = RectF(
            width - diameter,
            margin.toFloat(),
            width,
            height
        )
        canvas.drawRoundRect(
            rectF,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        canvas.drawRect(
            RectF(
                margin.toFloat(),
                margin.toFloat(),
                width - radius,
                height
            ), paint
        )
    }

    /**
     * Rounds every corner but the top-left. A bottom strip and a right strip, each diameter thick
     * with rounded ends, supply the bottom-left, bottom-right and top-right arcs. The rect from
     * (margin, margin) to (width - radius, height - radius) fills the middle and keeps the
     * top-left square.
     */
    fun drawOtherTopLeft(
        canvas: Canvas,
        paint: Paint,
        width: Float,
        height: Float
    ) {
        val rectF = RectF(
            margin.toFloat(),
            height - diameter,
            width,
            height
        )
        canvas.drawRoundRect(
            rectF,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        val rectF1 = RectF(
            width - diameter,
            margin.toFloat(),
            width,
            height
        )
        canvas.drawRoundRect(
            rectF1,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        canvas.drawRect(
            RectF(
                margin.toFloat(),
                margin.toFloat(),
                width - radius,
                height - radius
            ), paint
        )
    }

    /**
     * Rounds every corner but the top-right. A left strip and a bottom strip give the other three
     * arcs, and the rect starting at x = margin + radius and reaching the top-right corner keeps
     * that corner square.
     */
    fun drawOtherTopRight(
        canvas: Canvas,
        paint: Paint,
        width: Float,
        height: Float
    ) {
        val rectF = RectF(
            margin.toFloat(),
            margin.toFloat(),
            (margin + diameter).toFloat(),
            height
        )
        canvas.drawRoundRect(
            rectF,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        val rectF1 = RectF(
            margin.toFloat(),
            height - diameter,
            width,
            height
        )
        canvas.drawRoundRect(
            rectF1,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        canvas.drawRect(
            RectF(
                (margin + radius).toFloat(),
                margin.toFloat(),
                width,
                height - radius
            ), paint
        )
    }

    /**
     * Rounds every corner but the bottom-left. Top and right strips give the other arcs, and the
     * rect from the left edge, starting at y = margin + radius and ending at width - radius, runs
     * down to the bottom and squares the bottom-left.
     */
    fun drawOtherBottomLeft(
        canvas: Canvas,
        paint: Paint,
        width: Float,
        height: Float
    ) {
        val rectF = RectF(
            margin.toFloat(),
            margin.toFloat(),
            width,
            (margin + diameter).toFloat()
        )
        canvas.drawRoundRect(
            rectF,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        val rectF1 = RectF(
            width - diameter,
            margin.toFloat(),
            width,
            height
        )
        canvas.drawRoundRect(
            rectF1,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        canvas.drawRect(
            RectF(
                margin.toFloat(),
                (margin + radius).toFloat(),
                width - radius,
                height
            ), paint
        )
    }

    /**
     * Rounds every corner but the bottom-right. Top and left strips give the other arcs, and the
     * rect from (margin + radius, margin + radius) to the bottom-right corner squares it.
     */
    fun drawOtherBottomRight(
        canvas: Canvas,
        paint: Paint,
        width: Float,
        height: Float
    ) {
        val rectF = RectF(
            margin.toFloat(),
            margin.toFloat(),
            width,
            (margin + diameter).toFloat()
        )
        canvas.drawRoundRect(
            rectF,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        val rectF1 = RectF(
            margin.toFloat(),
            margin.toFloat(),
            (margin + diameter).toFloat(),
            height
        )
        canvas.drawRoundRect(
            rectF1,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        canvas.drawRect(
            RectF(
                (margin + radius).toFloat(),
                (margin + radius).toFloat(),
                width,
                height
            ), paint
        )
    }

    /**
     * Rounds the top-left and bottom-right corners, using a corner circle at each to supply the
     * arcs. The first rect reaches the bottom-left corner and the second reaches the top-right
     * corner, leaving those two square. With radius 20 and margin 0 on 100x100, the rects are x
     * 0..80, y 20..100 and x 20..100, y 0..80.
     */
    fun drawDiagonalFromTopLeft(
        canvas: Canvas,
        paint: Paint,
        width: Float,
        height: Float
    ) {
        val rectF = RectF(
            margin.toFloat(),
            margin.toFloat(),
            (margin + diameter).toFloat(),
            (margin + diameter).toFloat()
        )
        canvas.drawRoundRect(
            rectF,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        val rectF1 = RectF(
            width - diameter,
            height - diameter,
            width,
            height
        )
        canvas.drawRoundRect(
            rectF1,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        canvas.drawRect(
            RectF(
                margin.toFloat(),
                (margin + radius).toFloat(),
                width - radius,
                height
            ), paint
        )
        canvas.drawRect(
            RectF(
                (margin + radius).toFloat(),
                margin.toFloat(),
                width,
                height - radius
            ), paint
        )
    }

    /**
     * Rounds the top-right and bottom-left corners, using circles at those corners for the arcs.
     * The first rect reaches the top-left corner and the second reaches the bottom-right corner,
     * keeping them square.
     */
    fun drawDiagonalFromTopRight(
        canvas: Canvas,
        paint: Paint,
        width: Float,
        height: Float
    ) {
        val rectF = RectF(
            width - diameter,
            margin.toFloat(),
            width,
            (margin + diameter).toFloat()
        )
        canvas.drawRoundRect(
            rectF,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        val rectF1 = RectF(
            margin.toFloat(),
            height - diameter,
            margin + diameter.toFloat(),
            height
        )
        canvas.drawRoundRect(
            rectF1,
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        canvas.drawRect(
            RectF(
                margin.toFloat(),
                margin.toFloat(),
                width - radius,
                height - radius
            ), paint
        )
        canvas.drawRect(
            RectF(
                (margin + radius).toFloat(),
                (margin + radius).toFloat(),
                width,
                height
            ), paint
        )
    }

    override fun toString(): String {
        return "RoundedTransformation(radius=$radius, margin=$margin, diameter=$diameter, cornerType=${cornerType.name})"
    }

    /**
     * The key is a fixed prefix followed by VERSION, radius, diameter, margin and cornerType,
     * joined with no separators. For example, VERSION 2, radius 20 and margin 0 give "220400",
     * then the corner type's string. Raising VERSION changes every key, so disk-cached results
     * stored under earlier keys are not reused.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val temp =
            "glide.transformations.RoundedCornersTransformation.$VERSION$radius$diameter$margin$cornerType"
        messageDigest.update(temp.toByteArray(Key.CHARSET))
    }

    /**
     * Compares the same four values the cache key uses. diameter follows from radius, so radius,
     * margin and cornerType decide equality.
     */
    override fun equals(other: Any?): Boolean {
        if (other is RoundedTransformation) return other.radius == radius && other.diameter == diameter && other.margin == margin && other.cornerType == cornerType
        return false
    }

    /**
     * Uses only fields that equals compares, so equal instances hash alike. For example, radius
     * 20, margin 0 and ordinal 1 give -995326102 + 200000 + 40000 + 0 + 10 = -995086092.
     */
    override fun hashCode(): Int {
        // fixed base value combined with the transformation parameters
        return -995326102 + radius * 10000 + diameter * 1000 + margin * 100 + cornerType.ordinal * 10
    }

    companion object {
        /**
         * Part of the disk cache key built in updateDiskCacheKey.
         */
        const val VERSION: Int = 2
    }
}
