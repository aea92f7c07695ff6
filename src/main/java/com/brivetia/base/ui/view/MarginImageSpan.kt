/*
 * Adds horizontal margins around an inline image and centers it vertically on the text. getSize
 * reports the drawable width plus both margins and copies the paint's font metrics, so the line
 * height follows the text rather than the image. draw shifts the canvas by the left margin and the
 * centered top offset, then draws the drawable.
 */
package com.brivetia.base.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class MarginImageSpan(
    drawable: Drawable,
    @JvmField val leftMargin: Int,
    @JvmField val rightMargin: Int
) : ImageSpan(drawable) {
    override fun draw(
        canvas: Canvas, text: CharSequence,
        start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val b = drawable
        // A null drawable draws nothing, and getSize reports 0 width for it.
        if (b == null) return
        // ascent is negative. With y = 50, ascent = -40 and descent = 10, the text center is (50 +
        // 50 + 10 - 40) / 2 = 35, so a drawable 20 pixels high starts at 25.
        val fm = paint.fontMetricsInt
        // Center the drawable vertically on the text line
        val _y = (y + y + fm.descent + fm.ascent) / 2 - b.bounds.height() / 2;


        val _x = x + leftMargin;
        val save = canvas.save()
        // The drawable paints within its bounds, so translating the canvas places it. Restoring to
        // the saved count in finally undoes the translation even if draw throws.
        canvas.translate(_x, _y.toFloat())
        try {
            b.draw(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    override fun getSize(
        paint: Paint, text: CharSequence?,
        start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        val d = drawable
            ?: return 0
        val rect = d.bounds
        // fm is null when only the width is requested. A drawable taller than the text is still
        // drawn but does not enlarge the line.
        if (fm != null) {
            val fmPaint = paint.fontMetricsInt
            fm.ascent = fmPaint.ascent
            fm.descent = fmPaint.descent

            fm.top = fmPaint.top
            fm.bottom = fmPaint.bottom
        }
        // A drawable 24 pixels wide with margins 4 and 8 takes up 36 pixels.
        return rect.width() + leftMargin + rightMargin
    }
}
