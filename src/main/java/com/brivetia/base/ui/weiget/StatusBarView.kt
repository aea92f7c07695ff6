/*
 * A View whose height is the system status bar height, read once from the platform dimen resource
 * when it is built. Its height is fixed at that value, so it can be placed at the top of a layout
 * to reserve that space.
 */
package com.brivetia.base.ui.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class StatusBarView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Stays 0 when the dimen is not found, and the view then measures zero height.
     */
    private var statusBarHeight: Int = 0

    init {
        // getIdentifier looks the resource up by name and returns 0 when it does not exist.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
    }

    /**
     * The parent's height spec is ignored; the height always comes out as exactly statusBarHeight.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 高度固定为系统状态栏高度
        val height = MeasureSpec.makeMeasureSpec(statusBarHeight, MeasureSpec.EXACTLY)
        setMeasuredDimension(widthMeasureSpec, height)
    }
}
