/*
 * Paints this text view's glyphs with a three-stop linear gradient whose colors, center-stop
 * position and rotation angle come from XML attributes or setters. The init block reads the
 * attributes once. updateGradient builds a horizontal gradient spanning the view width, rotates it
 * about the view center and installs it on the text paint. onLayout rebuilds it when the bounds
 * change, and each setter rebuilds it and invalidates the view. Before the first layout, width and
 * height are 0, so a gradient built then spans no width until layout rebuilds it.
 */
package com.brivetia.base.ui.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.resources.Styleables

class GradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * The three colors are used in order as the stops at 0, centerColorPosition and 1.
     */
    private var startColor: Int = 0xFFA9A3FF.toInt()
    private var centerColor: Int = 0xFF8080DB.toInt()
    private var endColor: Int = 0xFF312F78.toInt()
    
    // Position of the center color along the gradient (0.0 to 1.0)
    private var centerColorPosition: Float = 0.4795f
    /**
     * Rotation in degrees, passed to Matrix.setRotate and applied about the view's center.
     */
    private var gradientAngle: Float = 126.19f

    init {
        // The fallbacks equal the field initializers, so a view declared without these attributes
        // looks the same as one built in code.
        context.obtainStyledAttributes(attrs, Styleables.GradientTextView)
            .apply {
                try {
                    startColor = getColor(
                        Styleables.GradientTextView_startColor,
                        0xFFA9A3FF.toInt()
                    )
                    centerColor = getColor(
                        Styleables.GradientTextView_centerColor,
                        0xFF8080DB.toInt()
                    )
                    endColor = getColor(
                        Styleables.GradientTextView_endColor,
                        0xFF312F78.toInt()
                    )
                    centerColorPosition = getFloat(
                        Styleables.GradientTextView_centerColorPosition,
                        0.4795f
                    )
                    gradientAngle = getFloat(
                        Styleables.GradientTextView_gradientAngle,
                        126.19f
                    )
                } finally {
                    // Recycled in finally so the TypedArray is released even if a getter throws.
                    recycle()
                }
            }
    }

    private fun updateGradient() {
        val width = width.toFloat()
        val height = height.toFloat()
        
        val colors = intArrayOf(startColor, centerColor, endColor)
        
        // The colors and positions arrays must have the same length. With 0.4795 the middle color
        // sits just before half the width.
        val positions = floatArrayOf(0f, centerColorPosition, 1f)
        
        // The gradient axis runs from the left edge to the right edge at y = 0. CLAMP repeats the
        // end colors past either end, which matters once the axis is rotated.
        val shader = LinearGradient(
            0f, 0f,
            width, 0f,
            colors, positions,
            Shader.TileMode.CLAMP
        )

        // With 90 degrees the colors change from top to bottom, still over a length equal to the
        // width, so on a short, wide view only the middle part of the gradient shows.
        val matrix = Matrix()
        // Apply rotation angle
        matrix.setRotate(gradientAngle, width / 2, height / 2)
        shader.setLocalMatrix(matrix)
        
        // paint is the TextView's text paint, so the glyphs drawn next use this shader.
        paint.shader = shader
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // changed is true only when size or position changed, which keeps the shader from being
        // rebuilt on every layout pass.
        if (changed) {
            updateGradient()
        }
    }

    // Convenient method to update center color position
    fun setCenterColorPosition(position: Float) {
        // The value is not clamped. It should stay within 0 to 1 and between the outer stops.
        centerColorPosition = position
        updateGradient()
        invalidate()
    }

    // Convenient method to update angle
    fun setGradientAngle(angle: Float) {
        gradientAngle = angle
        updateGradient()
        invalidate()
    }

    // Method to update all colors at once
    fun setGradientColors(start: Int, center: Int, end: Int) {
        startColor = start
        centerColor = center
        endColor = end
        updateGradient()
        invalidate()
    }
}
