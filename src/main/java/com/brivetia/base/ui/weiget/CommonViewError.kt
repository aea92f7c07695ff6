/*
 * The error-state counterpart: a full-size FrameLayout that inflates the error layout into itself.
 * It exposes a retry click hook, a top margin setter and vertical centering for the llFailure
 * container. The binding is bound lazily, after init has inflated the children.
 */
package com.brivetia.base.ui.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.resources.LayoutIds
import com.brivetia.base.ui.databinding.LayoutViewErrorBinding
import com.brivetia.utils.extension.setTopMargin

class CommonViewError @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Replaces any constructor params; a parent adding this view with its own params overrides
        // them.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        LayoutInflater.from(context).inflate(LayoutIds.layout_view_error, this)
    }

    /**
     * Only used from methods, so the layout is always inflated before bind runs.
     */
    private val mBinding by lazy { LayoutViewErrorBinding.bind(this) }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Uses the setTopMargin extension on llFailure; setVerticalCenter resets it to 0.
     */
    fun seMarginTop(top: Int) {
        mBinding.llFailure.setTopMargin(top)
    }

    /**
     * Replaces any earlier listener on tvRetry; only that view gets the retry click.
     */
    fun setOnRetryListener(onClickListener: View.OnClickListener) {
        mBinding.tvRetry.setOnClickListener(onClickListener)
    }

    /**
     * 垂直居中显示
     */
    fun setVerticalCenter() {
        mBinding.llFailure.setTopMargin(0)
        // Needs FrameLayout.LayoutParams on llFailure or the cast throws; gravity is set on the
        // existing params object.
        val pams = mBinding.llFailure.layoutParams as LayoutParams
        pams.gravity = Gravity.CENTER_VERTICAL
    }
}
