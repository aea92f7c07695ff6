/*
 * Draws one horizontal line across the full width at the vertical centre of the view, either
 * dashed or solid. Two paints share colour and stroke width, and the setters change them and
 * request a redraw. The flag set by setMode decides which paint onDraw uses.
 */
package com.brivetia.templatetool.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import app.ids.ColorIds

class DashLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, ColorIds.c_white_opaqueness50)
        strokeWidth = dp2px(0.5f)
        style = Paint.Style.STROKE
    }

    private val paintDash = Paint().apply {
        color = ContextCompat.getColor(context, ColorIds.c_white_opaqueness50)
        strokeWidth = dp2px(0.5f)
        style = Paint.Style.STROKE
        // Dash and gap are each 6dp converted to pixels; setDashStyle later replaces this with raw
        // pixel lengths, not dp.
        pathEffect = DashPathEffect(floatArrayOf(dp2px(6f), dp2px(6f)), 0f)
    }
    private var isDashLine = true

    // 绘制线条的路径
    private val path = Path()

    /**
     * Scales by screen density, e.g. 0.5dp at density 2.0 gives 1px.
     */
    fun dp2px(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The path is rebuilt on every draw so it follows the current width and height.
        path.reset()
        path.moveTo(0f, (height / 2f))

        path.lineTo(width.toFloat(), (height / 2f))

        // 绘制线条
        canvas.drawPath(path,if (isDashLine) paintDash else paint)
    }

    fun setDashStyle(on: Float, off: Float) {
        paintDash.pathEffect = DashPathEffect(floatArrayOf(on, off), 0f)
        postInvalidate()
    }

    fun setLineWidth(width: Float) {
        paint.strokeWidth = width
        paintDash.strokeWidth = width
        invalidate()
    }
    fun setMode(dash: Boolean) {
        isDashLine = dash
        postInvalidate()
    }

}
