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
 * Tab indicator: a rounded line at the bottom under the selected title, following the pager's
 * scroll. [mode] 0 spans the whole tab, 1 the title's content width. Two or more [setColors]
 * draw a horizontal gradient; one colour a solid line.
 */
class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {
    var lineHeight: Int = 0
    var roundRadius: Int = 0
    var mode: Int = MODE_MATCH_EDGE
    private var colors: IntArray = intArrayOf()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var positions: List<PositionData> = emptyList()

    fun setColors(vararg colors: Int) {
        this.colors = colors
    }

    override fun onDraw(canvas: Canvas) {
        if (rect.isEmpty) return
        paint.shader = if (colors.size >= 2) {
            LinearGradient(rect.left, 0f, rect.right, 0f, colors, null, Shader.TileMode.CLAMP)
        } else null
        if (colors.size == 1) paint.color = colors[0]
        canvas.drawRoundRect(rect, roundRadius.toFloat(), roundRadius.toFloat(), paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positions.isEmpty()) return
        val current = positions[position.coerceIn(0, positions.size - 1)]
        val next = positions[(position + 1).coerceIn(0, positions.size - 1)]
        val left = left(current) + (left(next) - left(current)) * positionOffset
        val right = right(current) + (right(next) - right(current)) * positionOffset
        rect.set(left, (height - lineHeight).toFloat(), right, height.toFloat())
        invalidate()
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = dataList
    }

    private fun left(p: PositionData) = (if (mode == MODE_WRAP_CONTENT) p.mContentLeft else p.mLeft).toFloat()

    private fun right(p: PositionData) = (if (mode == MODE_WRAP_CONTENT) p.mContentRight else p.mRight).toFloat()

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_WRAP_CONTENT = 1
    }
}
