/*
 * Text button with two looks driven by the view's selected state. When unselected, the
 * RoundViewDelegate draws a solid dark fill with no stroke and the text is translucent white. When
 * selected, a rounded gradient drawable becomes the background and a horizontal LinearGradient
 * shader colours the text. The setSelected override records the state so onLayout can rebuild the
 * shader after text or size changes. onMeasure fixes the height at 32dp unless the parent gives an
 * exact height.
 */
package com.brivetia.base.ui.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import app.ids.ColorIds
import app.resources.Drawables
import com.brivetia.base.ui.weiget.round.RoundViewDelegate
import com.brivetia.utils.ColorResolver

internal class ColourFullButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    companion object {
        private const val GRADIENT_START_COLOR = -0x1000000  // 黑色渐变起始色
        private const val GRADIENT_END_COLOR = -0x1        // 白色渐变结束色
        private const val UNSELECTED_TEXT_COLOR = 0xb2ffffff.toInt()
        private const val UNSELECTED_BG_COLOR = 0xff191d25.toInt()
    }

    private val delegate: RoundViewDelegate = RoundViewDelegate(this, context, attrs)

    /**
     * Kept so that onLayout can reapply the gradient. It mirrors the state passed to the
     * setSelected override below.
     */
    private var isSelected = false

    init {
        // 设置默认圆角
        delegate.cornerRadius = 8
        delegate.strokeWidth = 1

        // 设置默认字号
        textSize = 13f
        includeFontPadding = false

        // 居中显示文字
        gravity = Gravity.CENTER

        // Horizontal padding is 16dp converted to pixels; vertical padding keeps whatever the
        // attributes or style set.
        setPadding(16.dp2px(), paddingTop, 16.dp2px(), paddingBottom)

        setUnselected()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        isSelected = selected
        if (selected) {
            setSelected()
        } else {
            setUnselected()
        }
    }

    private fun setSelected() {
        setBackgroundResource(Drawables.gradient_rounded_border)

        // 设置文字渐变效果
        paint.apply {
            // The gradient runs from the left edge for textSize times the character count in
            // pixels; for example, 39 px text reading "Hot" covers 117 px, and CLAMP holds the end
            // colour beyond that.
            shader = LinearGradient(
                0f, 0f,
                textSize * text.length, 0f,
                intArrayOf(
                    ColorResolver.getColor(ColorIds.gradient_start),
                    ColorResolver.getColor(ColorIds.gradient_end)
                ),
                null,
                Shader.TileMode.CLAMP
            )
        }
        invalidate()
    }

    private fun Int.dp2px(): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 16dp at density
        // 2.6 is 41.6, which becomes 42.
        return (this * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun setUnselected() {
        delegate.backgroundColor = UNSELECTED_BG_COLOR
        delegate.strokeColor = 0
        // The shader must be cleared, because a shader on the paint overrides the text colour set
        // below.
        paint.shader = null
        setTextColor(UNSELECTED_TEXT_COLOR)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // 在布局时更新渐变效果
        if (isSelected) {
            paint.apply {
                shader = LinearGradient(
                    0f, 0f,
                    textSize * text.length, 0f,
                    intArrayOf(
                        ColorResolver.getColor(ColorIds.gradient_start),
                        ColorResolver.getColor(ColorIds.gradient_end)
                    ),
                    null,
                    Shader.TileMode.CLAMP
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val newHeightMeasureSpec =
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) MeasureSpec.makeMeasureSpec(32.dp2px(), MeasureSpec.EXACTLY) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    fun setFontWeight(weight: Int): ColourFullButton {
        // Typeface.create with a weight needs API 28; weights run from 100 to 900, and returning
        // this allows chained calls.
        paint.typeface = Typeface.create(typeface, weight, false)
        return this
    }

    fun setFontWithWeight(fontResId: Int, weight: Int): ColourFullButton {
        // If the font resource cannot be loaded, the paint's typeface stays unchanged.
        val typeface = ResourcesCompat.getFont(context, fontResId)
        typeface?.let {
            paint.typeface = Typeface.create(it, weight, false)
        }
        return this
    }
}
