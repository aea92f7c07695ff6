/*
 * Shows an integer as a horizontal row of digit images, one ImageView per decimal digit, rebuilt
 * whenever number is set. Negative values are shown by magnitude without a sign. Each image has a
 * fixed height, and its width follows the drawable's aspect ratio.
 */
package com.brivetia.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import app.ids.DrawableIds
import app.resources.DimenIds

/**
 * 用图片显示数字
 */
internal class CreditNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The default 20 is not drawn until the setter runs, since init does not call renderNumber.
     */
    var number: Int = 20
        set(value) {
            field = value
            renderNumber()
        }

    // 一行的高度，单位：px
    private val digitHeight = context.resources.getDimensionPixelSize(DimenIds.credit_digit_height)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    // 渲染数字
    private fun renderNumber() {
        // 清除所有子视图
        removeAllViews()

        // 处理数字为0的情况
        val absNum = if (number == 0) {
            addDigit(0)
            return
        } else if (number < 0) {
            Math.abs(number)
        } else {
            number
        }

        // Each character becomes one digit image; for example, -305 becomes 305, then "305", then
        // images credit_3, credit_0 and credit_5.
        absNum.toString()
            .map { it.toString().toInt() }
            .forEach { digit ->
                addDigit(digit)
            }
    }

    // 添加数字视图
    private fun addDigit(digit: Int) {
        val imageView = ImageView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, digitHeight
            )

            setImageResource(getDigitResId(digit))
            // With a WRAP_CONTENT width, adjustViewBounds lets the width scale to keep the
            // drawable's proportions at digitHeight.
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        addView(imageView)
    }

    // 获取数字对应的资源ID
    private fun getDigitResId(digit: Int): Int {

        return when (digit) {
            0 -> DrawableIds.credit_0
            1 -> DrawableIds.credit_1
            2 -> DrawableIds.credit_2
            3 -> DrawableIds.credit_3
            4 -> DrawableIds.credit_4
            5 -> DrawableIds.credit_5
            6 -> DrawableIds.credit_6
            7 -> DrawableIds.credit_7
            8 -> DrawableIds.credit_8
            9 -> DrawableIds.credit_9
            else -> DrawableIds.credit_0
        }
    }
}
