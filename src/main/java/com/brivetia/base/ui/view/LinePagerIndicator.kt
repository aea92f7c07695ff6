package com.brivetia.base.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * The line under the selected tab of a CommonNavigator: lineHeight pixels high at the bottom,
 * rounded by roundRadius, filled with the colours given to setColors (a left-to-right gradient when
 * there are two or more). mode 0 spans the whole tab, mode 1 only the tab's text. While the pager
 * scrolls the line moves and stretches between the two tabs.
 */
class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {
    var lineHeight: Int = 0
    var roundRadius: Int = 0
    var mode: Int = MODE_MATCH_EDGE

    private var colors: IntArray = intArrayOf()
    private var positions: List<PositionData> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val line = RectF()

    fun setColors(vararg colors: Int) {
        this.colors = colors
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positions.isEmpty()) return
        val current = positions[position.coerceIn(0, positions.size - 1)]
        val next = positions[(position + 1).coerceIn(0, positions.size - 1)]
        val left = left(current) + (left(next) - left(current)) * positionOffset
        val right = right(current) + (right(next) - right(current)) * positionOffset
        line.set(left, height - lineHeight.toFloat(), right, height.toFloat())
        paint.shader = if (colors.size >= 2) {
            LinearGradient(left, 0f, right, 0f, colors, null, Shader.TileMode.CLAMP)
        } else {
            paint.color = colors.firstOrNull() ?: 0
            null
        }
        invalidate()
    }

    private fun left(p: PositionData): Float = (if (mode == MODE_WRAP_CONTENT) p.mContentLeft else p.mLeft).toFloat()

    private fun right(p: PositionData): Float = (if (mode == MODE_WRAP_CONTENT) p.mContentRight else p.mRight).toFloat()

    override fun onPageSelected(position: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = ArrayList(dataList)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(line, roundRadius.toFloat(), roundRadius.toFloat(), paint)
    }

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_WRAP_CONTENT = 1
    }
}
