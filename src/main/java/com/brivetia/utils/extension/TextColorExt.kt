package com.brivetia.utils.extension

import android.widget.TextView

/**
 * Paints the text in one plain colour, dropping any gradient shader that setGradientColors left on
 * the paint (a shader would otherwise keep drawing over the colour).
 */
fun TextView.applyTextColor(color: Int) {
    paint.shader = null
    setTextColor(color)
    invalidate()
}
