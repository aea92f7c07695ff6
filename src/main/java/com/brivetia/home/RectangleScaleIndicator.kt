/*
 * Draws a row of rounded-rectangle page indicators for a banner, where the selected page's bar is
 * wider and has its own color, and animates the change when the page changes. onMeasure sizes the
 * view for one wide bar plus narrow ones and sets the animated width and colors to their end
 * values. onPageSelected records the previous and new positions and starts an animation whose
 * callbacks write the shared width and color fields and invalidate. onDraw reads those fields to
 * paint each bar, while pages other than the current and previous one keep the configured normal
 * width and color.
 */
package com.brivetia.home

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import com.youth.banner.indicator.BaseIndicator

class RectangleScaleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    value: Int = 0
) : BaseIndicator(context, attrs, value) {

    private val rect = RectF()
    /**
     * Width of the bar being deselected, which falls from selectedWidth to normalWidth while
     * growingWidth rises.
     */
    private var shrinkingWidth = 0f
    private var growingWidth = 0f
    /**
     * Position selected before the latest page change; it is -1 until the first change, so no bar
     * takes the shrinking branch before then.
     */
    private var lastPosition = -1
    /**
     * Animated colors: normalColor fades the previous bar from selected to normal, and
     * selectedColor fades the new bar from normal to selected.
     */
    private var normalColor = 0
    private var selectedColor = 0

    init {
        mPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val count = config.indicatorSize
        if (count <= 1) {
            return
        }

        var left = 0f

        for (index in 0 until count) {
            mPaint.color = when {
                this.config.currentPosition == index -> {
                    this.selectedColor
                }
                index == this.lastPosition -> {
                    this.normalColor
                }
                else -> {
                    config.normalColor
                }
            }

            val currentWidth: Float = when {
                this.config.currentPosition == index -> {
                    growingWidth
                }
                index == this.lastPosition -> {
                    shrinkingWidth
                }
                else -> {
                    this.config.normalWidth.toFloat()
                }
            }
            // Bars are laid out left to right, each followed by indicatorSpace. On each animation
            // frame shrinkingWidth plus growingWidth equals normalWidth plus selectedWidth, so the
            // row stays as wide as the measured width.
            val right = left + currentWidth

            rect.set(left, 0f, right, this.config.height.toFloat())
            left += currentWidth + this.config.indicatorSpace
            canvas.drawRoundRect(rect, this.config.radius.toFloat(), this.config.radius.toFloat(), mPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val count = this.config.indicatorSize
        if (count <= 1) {
            return
        }

        // Example: 3 pages, space 8, normal 10 and selected 30 give 8*2 + 10*2 + 30 = 66 px.
        this.setMeasuredDimension(
            this.config.indicatorSpace * (count - 1) +
                    this.config.normalWidth * (count - 1) +
                    this.config.selectedWidth, this.config.height
        )
        // Sets the animated values to their end state, so the current bar draws fully selected
        // before any page change.
        this.growingWidth = this.config.selectedWidth.toFloat()
        this.selectedColor = this.config.selectedColor
        this.normalColor = this.config.normalColor
    }

    override fun onPageSelected(position: Int) {
        this.lastPosition = this.config.currentPosition
        this.config.currentPosition = position

        // Example with normal 10 and selected 30: at animated value 20 the new bar is 20 wide and
        // the old one 30 - (20 - 10) = 20, and at 30 they end as 30 and 10. Only the width
        // callback invalidates, and the color changes are drawn on those redraws.
        this.animateTransition(
            this.config.normalWidth.toFloat(),
            this.config.selectedWidth.toFloat(),
            this.config.normalColor,
            this.config.selectedColor,
            { growingWidth = it; shrinkingWidth = this.config.selectedWidth - (it - this.config.normalWidth); this.invalidate() },
            { selectedColor = it },
            { normalColor = it }
        )
    }

    fun animateTransition(
        fromPixel: Float,
        toPixel: Float,
        fromColor: Int,
        toColor: Int,
        onFloatUpdate: (Float) -> Unit,
        onColorUpdate: (Int) -> Unit,
        onReverseColorUpdate: (Int) -> Unit
    ) {
        ValueAnimator.ofFloat(fromPixel, toPixel).apply {
            this.addUpdateListener { onFloatUpdate.invoke(this.animatedValue as Float) }
        }.also { floatAnimator ->
            ValueAnimator.ofArgb(fromColor, toColor).apply {
                this.addUpdateListener { onColorUpdate.invoke(this.animatedValue as Int) }
            }.also { colorAnimator ->
                ValueAnimator.ofArgb(toColor, fromColor).apply {
                    this.addUpdateListener { onReverseColorUpdate.invoke(this.animatedValue as Int) }
                }.also { reverseColorAnimator ->
                    AnimatorSet()
                        .apply {
                            this.playTogether(floatAnimator, colorAnimator, reverseColorAnimator)
                            // All three animators share this 360 ms duration, so the widths and
                            // both colors finish together.
                            this.duration = 360L
                        }.start()
                }
            }
        }
    }
}
