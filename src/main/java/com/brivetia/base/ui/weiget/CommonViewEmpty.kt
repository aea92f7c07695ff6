/*
 * A full-size FrameLayout that inflates the empty-state layout into itself and offers setters for
 * the hint text and the placement of its inner container. The binding is created lazily on first
 * use, after init has already inflated the children it looks up.
 */
package com.brivetia.base.ui.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.resources.LayoutIds
import com.brivetia.base.ui.databinding.LayoutViewEmptyBinding
import com.brivetia.utils.extension.setTopMargin

/**
 * 空布局
 */
class CommonViewEmpty @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Replaces any params from the constructor; a parent that adds this view with its own
        // params overrides them.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        LayoutInflater.from(context).inflate(LayoutIds.layout_view_empty, this)
    }

    /**
     * Read only from methods, never from init, so bind always finds the inflated children.
     */
    private val mBinding by lazy { LayoutViewEmptyBinding.bind(this) }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Applies the margin through the setTopMargin extension; setVerticalCenter later resets it to
     * 0.
     */
    fun seMarginTop(top: Int) {
        mBinding.flEmptyView.setTopMargin(top)
    }

    /**
     * 设置提示文字
     */
    fun setHint(hint: Int) {
        // hint is a string resource id; an unknown id makes getString throw
        // Resources.NotFoundException.
        mBinding.tvHint.text = context.getString(hint)
    }

    /**
     * 垂直居中显示
     */
    fun setVerticalCenter() {
        mBinding.flEmptyView.setTopMargin(0)
        // The cast requires FrameLayout.LayoutParams on the container, or a ClassCastException is
        // thrown. Gravity is written into the existing params object.
        val pams = mBinding.flEmptyView.layoutParams as LayoutParams
        pams.gravity = Gravity.CENTER_VERTICAL
    }
}
