package com.brivetia.utils.extension

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

/**
 * Paints the text with a left-to-right gradient through [colors] (absent from the first commit).
 * One colour paints it plain. A view not laid out yet gets its gradient once it has a width.
 */
fun TextView.setGradientColors(colors: IntArray) {
    if (colors.isEmpty()) {
        paint.shader = null
        invalidate()
        return
    }
    if (colors.size == 1) {
        paint.shader = null
        setTextColor(colors[0])
        return
    }
    if (width == 0) {
        post { if (width > 0) setGradientColors(colors) }
        return
    }
    val textWidth = paint.measureText(text?.toString() ?: "").coerceAtLeast(1f)
    paint.shader = LinearGradient(
        paddingLeft.toFloat(), 0f, paddingLeft + textWidth, 0f,
        colors, null, Shader.TileMode.CLAMP
    )
    invalidate()
}

@JvmName("setGradientColorsVararg")
fun TextView.setGradientColors(vararg colors: Int) {
    setGradientColors(colors)
}
