/*
 * Measures itself square when its RoundViewDelegate returns a spec, and otherwise with the given
 * specs, and calls the delegate after each layout so half-height radii follow the real height.
 * Because the delegate is created after the RelativeLayout constructor, its background replaces
 * any background set in XML.
 */
package com.brivetia.base.ui.weiget.round

import android.content.Context
import android.util.AttributeSet

/** RelativeLayout whose background is a RoundViewDelegate (rv_* attributes; absent from the first commit). */
class RoundRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : android.widget.RelativeLayout(context, attrs, defStyleAttr) {

    val delegate: RoundViewDelegate = RoundViewDelegate(this, context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val square = delegate.squareMeasureSpec()
        if (square != null) super.onMeasure(square, square) else super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        delegate.onLayout()
    }
}
