/*
 * Shows a full-screen loading popup whose progress bar fills on a timer rather than from real
 * work. showLoading builds the popup with back-press and outside-touch dismissal turned off, so it
 * stays until the caller dismisses the returned view. onCreate then starts a linear one-minute
 * animation that drives the bar.
 */
package com.brivetia.inspiration.submit

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.animation.LinearInterpolator
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.brivetia.inspiration.LayoutIds
import com.brivetia.inspiration.databinding.DialogLoadingSubmitBinding
import com.lxj.xpopup.XPopup as PopupBuilder

class SubmitLoading private constructor(context: Context) : FullScreenPopupView(context) {

    /**
     * Bound lazily on first access, which happens in onCreate after the popup's content view
     * exists.
     */
    private val mBinding: DialogLoadingSubmitBinding by lazy { DialogLoadingSubmitBinding.bind(popupImplView) }

    override fun getImplLayoutId() = LayoutIds.dialog_loading_submit

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        // Simulated progress: climbs to 95% over one minute and stops there
        mBinding.progressbar.max = 100000
        mBinding.progressbar.animate()
            .setDuration(60000L)
            .setInterpolator(LinearInterpolator())
            .setUpdateListener { animation: ValueAnimator ->
                if (mBinding.progressbar.isAttachedToWindow) {
                    val animatedValue = animation.animatedValue as Float
                    // The animated fraction 0..1 is scaled to 95000 of the 100000 maximum, so at
                    // 30 s a value of 0.5 gives 47500.
                    val realValue = (animatedValue * 95000).toInt()
                    mBinding.progressbar.progress = realValue
                    if (realValue >= 95000) {
                        animation.cancel()
                    }
                }
            }
            .start()
    }

    companion object {
        fun showLoading(context: Context): BasePopupView {
            return PopupBuilder.Builder(context)
                .destroyOnDismiss(true)
                .hasShadowBg(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(SubmitLoading(context))
                .show()
        }
    }
}
