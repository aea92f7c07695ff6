/*
 * Draws a dimmed mask and a white outline around a crop frame, and moves the frame by touch.
 * onSizeChanged sizes the default frame. setCropRect or a drag marks the frame as chosen, so later
 * size changes keep it. onDraw paints the mask and the outline, and onTouchEvent shifts the frame
 * without resizing it.
 */
package com.brivetia.creatortool.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Crop frame over a picture: dims everything outside [cropRect] and lets a drag move the frame
 * inside the view. [cropRect] is in view pixels; it starts as the largest centred square.
 */
open class ImgCropOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * The getter returns the live rect, so a drag moves an object that a caller may already hold.
     * setCropRect stores a copy instead.
     */
    var cropRect: RectF = RectF()
        private set
    private var rectSet = false
    private val dim = Paint().apply { color = Color.argb(0x99, 0, 0, 0) }
    private val frame = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        // This is 2 dp in pixels: at density 3 the outline is 6 px wide.
        strokeWidth = 2f * resources.displayMetrics.density
    }
    private var lastX = 0f
    private var lastY = 0f

    /** Puts the frame at [rect] (view pixels); null keeps the current frame. */
    fun setCropRect(rect: RectF?) {
        rect ?: return
        cropRect = RectF(rect)
        rectSet = true
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (!rectSet) {
            // Example: a 1080×1920 view gives side 1080 and the frame (0, 420, 1080, 1500).
            val side = minOf(w, h).toFloat()
            cropRect = RectF((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val outside = Path().apply {
            // EVEN_ODD leaves the area inside both rectangles unfilled, so only the part outside
            // the frame is dimmed.
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addRect(cropRect, Path.Direction.CW)
        }
        canvas.drawPath(outside, dim)
        canvas.drawRect(cropRect, frame)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                // Claiming the down event is what makes the view receive the move events that
                // follow.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: with width 1080 and a frame whose left is 10 and right is 1000, dx can
                // range from −10 to 80. A 120 px drag therefore stops at the right edge.
                val dx = (event.x - lastX).coerceIn(-cropRect.left, width - cropRect.right)
                val dy = (event.y - lastY).coerceIn(-cropRect.top, height - cropRect.bottom)
                cropRect.offset(dx, dy)
                rectSet = true
                lastX = event.x
                lastY = event.y
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
