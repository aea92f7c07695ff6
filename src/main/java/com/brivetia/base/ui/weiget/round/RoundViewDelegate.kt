/*
 * Builds the background of a Round view from the rv_ attributes and from later property changes.
 * Every setter, and setPx during construction, calls setBgSelector. That method makes a
 * GradientDrawable through shape, wraps it in a RippleDrawable, a pressed/normal StateListDrawable
 * or nothing, and sets it on the view. The owning view calls squareMeasureSpec from onMeasure and
 * onLayout after its own layout, which lets half-height radii and square sizing follow the view's
 * real size.
 */
package com.brivetia.base.ui.weiget.round

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.brivetia.R

/**
 * Background of the Round* views: a rounded rectangle with fill, stroke and pressed colours, read
 * from the rv_* attributes (absent from the first commit). Radii and stroke width set in code are
 * in dp; setting any property redraws the background.
 */
class RoundViewDelegate(private val view: View, private val context: Context, attrs: AttributeSet?) {

    private val density = context.resources.displayMetrics.density
    private fun dp(v: Int): Int = (v * density + 0.5f).toInt()
    /**
     * Radii read from XML, already in px, in the order all, top-left, top-right, bottom-left,
     * bottom-right. shape uses them for any corner whose property set in code is still 0.
     */
    private var radiusPx = IntArray(5)
    private var strokeWidthPx: Int = -1

    var backgroundColor: Int = 0
        set(value) { field = value; setBgSelector() }
    /**
     * Int.MAX_VALUE marks this and the other press colours as unset, so setBgSelector falls back
     * to the normal colours.
     */
    var backgroundPressColor: Int = Int.MAX_VALUE
        set(value) { field = value; setBgSelector() }
    /** Corner radius in px (the setter takes dp). */
    var cornerRadius: Int = 0
        set(value) { field = dp(value); setBgSelector() }
    var cornerRadiusTL: Int = 0
        set(value) { field = dp(value); setBgSelector() }
    var cornerRadiusTR: Int = 0
        set(value) { field = dp(value); setBgSelector() }
    var cornerRadiusBL: Int = 0
        set(value) { field = dp(value); setBgSelector() }
    var cornerRadiusBR: Int = 0
        set(value) { field = dp(value); setBgSelector() }
    /** Stroke width in px (the setter takes dp). */
    var strokeWidth: Int = 0
        set(value) { field = dp(value); setBgSelector() }
    var strokeColor: Int = 0
        set(value) { field = value; setBgSelector() }
    var strokePressColor: Int = Int.MAX_VALUE
        set(value) { field = value; setBgSelector() }
    var textPressColor: Int = Int.MAX_VALUE
        set(value) { field = value; setBgSelector() }
    var isRadiusHalfHeight: Boolean = false
        set(value) { field = value; setBgSelector() }
    /**
     * This property has no setter, so changing it rebuilds nothing; it takes effect at the next
     * measure.
     */
    var isWidthHeightEqual: Boolean = false
    var isRippleEnable: Boolean = false
        set(value) { field = value; setBgSelector() }

    init {
        // All Round views read the RoundTextView styleable. Each assignment below rebuilds the
        // background, so the one left after construction reflects every attribute.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView)
        try {
            backgroundColor = ta.getColor(R.styleable.RoundTextView_rv_backgroundColor, 0)
            backgroundPressColor = ta.getColor(R.styleable.RoundTextView_rv_backgroundPressColor, Int.MAX_VALUE)
            setPx(ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius, 0),
                ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TL, 0),
                ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TR, 0),
                ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BL, 0),
                ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BR, 0),
                ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_strokeWidth, 0))
            strokeColor = ta.getColor(R.styleable.RoundTextView_rv_strokeColor, 0)
            strokePressColor = ta.getColor(R.styleable.RoundTextView_rv_strokePressColor, Int.MAX_VALUE)
            textPressColor = ta.getColor(R.styleable.RoundTextView_rv_textPressColor, Int.MAX_VALUE)
            isRadiusHalfHeight = ta.getBoolean(R.styleable.RoundTextView_rv_isRadiusHalfHeight, false)
            isWidthHeightEqual = ta.getBoolean(R.styleable.RoundTextView_rv_isWidthHeightEqual, false)
            isRippleEnable = ta.getBoolean(R.styleable.RoundTextView_rv_isRippleEnable, false)
        } finally {
            ta.recycle()
        }
    }

    private fun setPx(all: Int, tl: Int, tr: Int, bl: Int, br: Int, stroke: Int) {
        radiusPx = intArrayOf(all, tl, tr, bl, br)
        strokeWidthPx = stroke
        setBgSelector()
    }

    private fun shape(color: Int, stroke: Int): GradientDrawable {
        val d = GradientDrawable()
        d.setColor(color)
        // Half the height takes precedence over the other uniform radii, but view.height is 0
        // before layout, so the first background has square corners until onLayout rebuilds it.
        val all = if (isRadiusHalfHeight) view.height / 2 else if (cornerRadius > 0) cornerRadius else radiusPx[0]
        val tl = if (cornerRadiusTL > 0) cornerRadiusTL else radiusPx[1]
        val tr = if (cornerRadiusTR > 0) cornerRadiusTR else radiusPx[2]
        val bl = if (cornerRadiusBL > 0) cornerRadiusBL else radiusPx[3]
        val br = if (cornerRadiusBR > 0) cornerRadiusBR else radiusPx[4]
        // Once any corner has its own radius, only the four corner values are used and the uniform
        // radius is ignored: a uniform 8 with top-left 4 gives 4, 0, 0, 0. The array runs
        // top-left, top-right, bottom-right, bottom-left, with two values each.
        if (tl > 0 || tr > 0 || bl > 0 || br > 0) {
            d.cornerRadii = floatArrayOf(
                tl.toFloat(), tl.toFloat(), tr.toFloat(), tr.toFloat(),
                br.toFloat(), br.toFloat(), bl.toFloat(), bl.toFloat()
            )
        } else {
            d.cornerRadius = all.toFloat()
        }
        // A width set in code takes precedence over the XML width; with neither set, the width is
        // 0.
        val width = if (strokeWidth > 0) strokeWidth else strokeWidthPx.coerceAtLeast(0)
        d.setStroke(width, stroke)
        return d
    }

    /** With isWidthHeightEqual, the exact square spec the view measures to once it has a size; else null. */
    fun squareMeasureSpec(): Int? {
        // Before the first layout the size is 0, so null is returned and the given specs are used.
        // After it, the larger side becomes both sides, so 80 by 60 measures 80 by 80.
        if (!isWidthHeightEqual || view.width <= 0 || view.height <= 0) return null
        return View.MeasureSpec.makeMeasureSpec(maxOf(view.width, view.height), View.MeasureSpec.EXACTLY)
    }

    /** After layout: a radius of half the height follows the new height. */
    fun onLayout() {
        if (isRadiusHalfHeight) setBgSelector()
        // The first measure had no size for the square spec yet; one more pass measures it square.
        // A parent that still lays it out non-square gets no further request.
        if (isWidthHeightEqual && view.width > 0 && view.height > 0 && view.measuredWidth != view.measuredHeight) {
            // Posted so the request runs after the current layout pass has finished.
            view.post { view.requestLayout() }
        }
    }

    /** Rebuilds the background from the current properties. */
    fun setBgSelector() {
        val normal = shape(backgroundColor, strokeColor)
        // Either press colour creates a pressed state, and whichever of the pair is unset falls
        // back to its normal colour.
        val pressed = backgroundPressColor != Int.MAX_VALUE || strokePressColor != Int.MAX_VALUE
        if (isRippleEnable) {
            // The ripple uses the press colour, or else the background colour, over the normal
            // shape with no mask. The ripple branch takes precedence over the state list.
            val ripple = if (backgroundPressColor != Int.MAX_VALUE) backgroundPressColor else backgroundColor
            view.background = RippleDrawable(ColorStateList.valueOf(ripple), normal, null)
        } else if (pressed) {
            val list = StateListDrawable()
            list.addState(
                intArrayOf(android.R.attr.state_pressed),
                shape(
                    if (backgroundPressColor != Int.MAX_VALUE) backgroundPressColor else backgroundColor,
                    if (strokePressColor != Int.MAX_VALUE) strokePressColor else strokeColor
                )
            )
            // The empty state set matches every state, so it has to be added after the pressed
            // state, since a StateListDrawable uses the first match.
            list.addState(intArrayOf(), normal)
            view.background = list
        } else {
            view.background = normal
        }
        if (view is TextView && textPressColor != Int.MAX_VALUE) {
            // The text colour at rebuild time becomes the normal entry, so a later setTextColor
            // replaces the pressed colour until the next rebuild.
            val normalText = view.currentTextColor
            view.setTextColor(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                    intArrayOf(textPressColor, normalText)
                )
            )
        }
    }
}
