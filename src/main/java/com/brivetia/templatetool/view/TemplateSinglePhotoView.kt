/*
 * A custom ConstraintLayout that shows a tips text and image above a single user photo slot,
 * implementing TemplateView. The host registers listeners, gets a pick request from the replace
 * button or the empty placeholder, then calls updatePhoto with a URL. The load outcome switches
 * between spinner, photo controls and placeholder, and reports through the create-enable listener
 * whether creation may proceed. The stored URL and the photo view's horizontal flip are the shared
 * state that getPhotoResult reads back.
 */
package com.brivetia.templatetool.view

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.brivetia.model.Size
import com.brivetia.network.viewmodel.TemplateToolViewModel
import com.brivetia.templatetool.TemplateView
import com.brivetia.templatetool.databinding.ViewTemplateSinglePhotoBinding
import com.brivetia.utils.extension.setIntervalClickListener

class TemplateSinglePhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), TemplateView {

    private val mBinding = ViewTemplateSinglePhotoBinding
        .inflate(LayoutInflater.from(context), this)

    private var mCreateEnableListener: ((Boolean) -> Unit)? = null
    private var mPickPhotoClickListener: ((Int) -> Unit)? = null
    private var mPhotoUrl: String? = null

    init {
        initListener()
    }

    override fun updateTips(tips: String, tipsImg: String, size: Size?) {
        mBinding.tvTips.text = tips
        size?.let { size ->
            val width = size.width
            val height = size.height
            // Zero or negative sizes are skipped, so the image keeps its previous ratio.
            if (width > 0 && height > 0) {
                // 调整宽高比
                mBinding.ivTipsImg.layoutParams = (mBinding.ivTipsImg.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The "H," prefix makes height follow width; for example 300 by 400 gives a
                    // height 4/3 of the width.
                    dimensionRatio = "H,$width:$height"
                }
            }
        }
        Glide.with(context).load(tipsImg).into(mBinding.ivTipsImg)
    }

    private fun initListener() {
        mBinding.apply {
            // Lets long tips text scroll inside the TextView instead of being cut off.
            tvTips.movementMethod = ScrollingMovementMethod()
            ivMirror.setIntervalClickListener {
                mirrorPhoto()
            }
            ivReplace.setIntervalClickListener {
                pickPhoto()
            }
            tvEmpty.setIntervalClickListener {
                pickPhoto()
            }
        }
    }

    override fun setOnCreateEnableListener(listener: ((Boolean) -> Unit)?) {
        mCreateEnableListener = listener
    }

    override fun setOnPickPhotoClickListener(listener: ((Int) -> Unit)?) {
        mPickPhotoClickListener = listener
    }

    override fun updatePhoto(step: Int, url: String) {
        // The URL is kept before loading finishes; the failure callback clears it, so a failed
        // load yields no result.
        mPhotoUrl = url
        showPhotoState(url)
    }

    private fun showPhotoState(url: String) {
        // Kept as a name so the callbacks can reach this view's own fields inside with(mBinding).
        val binding = this
        with(binding.mBinding) {
            pbLoading.isVisible = true
            tvEmpty.isVisible = false
            loadImage(url, ivPhoto, {
                pbLoading.isVisible = false
                ivMirror.isVisible = true
                ivReplace.isVisible = true
                tvEmpty.isVisible = false
                binding.mCreateEnableListener?.invoke(true)
            }, {
                binding.mPhotoUrl = null
                pbLoading.isVisible = false
                ivMirror.isVisible = false
                ivReplace.isVisible = false
                tvEmpty.isVisible = true
                // Failure hides the photo controls, shows the placeholder again and disables
                // creation.
                binding.mCreateEnableListener?.invoke(false)
            })
        }
    }

    override fun getPhotoResult(): Array<TemplateToolViewModel.PhotoUrl>? {
        return mPhotoUrl?.let {
            // Mirroring is read straight from the view's scaleX, so no separate flag has to stay
            // in sync.
            val isMirror = mBinding.ivPhoto.scaleX == -1f
            arrayOf(TemplateToolViewModel.PhotoUrl(it, isMirror))
        }
    }

    private fun pickPhoto() {
        // The replace button and the placeholder both end here, passing the fixed value 2.
        mPickPhotoClickListener?.invoke(2)
    }

    private fun mirrorPhoto() {
        with(mBinding.ivPhoto) {
            scaleX = when (scaleX) {
                -1f -> 1f
                // Any scale other than -1 or 1 resets to 1, the unmirrored state.
                1f -> -1f
                else -> 1f
            }
        }
    }
}
