/*
 * Replaces a text span with the same characters drawn through a LinearGradient that runs from the
 * span's left edge x to x plus its measured width and is clamped beyond. getSize reports that
 * measured width and fills in the paint's own font metrics, so the line height stays that of plain
 * text.
 */
package com.brivetia.base.ui.view

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.style.ReplacementSpan

/**
 * Draws the spanned text with a horizontal gradient through [colors], from the first character
 * to the last.
 */
class GradientSpan(private val colors: IntArray) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            paint.getFontMetricsInt(fm)
        }
        return if (text == null) 0 else paint.measureText(text, start, end).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        text ?: return
        val width = paint.measureText(text, start, end)
        val oldShader = paint.shader
        // Two or more colours make a gradient, one colour paints flat, and none leaves the paint's
        // current colour.
        paint.shader = if (colors.size >= 2) {
            LinearGradient(x, 0f, x + width, 0f, colors, null, Shader.TileMode.CLAMP)
        } else {
            null
        }
        if (colors.size == 1) paint.color = colors[0]
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        // The paint is shared with the rest of the line, so its shader is put back after drawing.
        paint.shader = oldShader
    }
}
