/*
 * Runs a two-step photo picker: each step has its own tip text, example image and photo slot, and
 * the slot can be loading, empty, or filled with replace and mirror controls. The host moves
 * between steps with nextStep and previousStep, supplies per-step settings through updateTips and
 * photo URLs through updatePhoto, and hears back through two listeners, one asking for a photo and
 * one saying whether creation may be enabled. currentStep, the two PhotoUrl slots and the settings
 * list are shared state. Every redraw reads currentStep to choose the slot and the setting.
 * getPhotoResult returns only the slots whose URL is non-empty.
 */
package com.brivetia.templatetool.view

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ids.ColorIds
import com.bumptech.glide.Glide
import com.brivetia.model.StepSetting
import com.brivetia.network.viewmodel.TemplateToolViewModel.PhotoUrl
import com.brivetia.templatetool.TemplateView
import com.brivetia.templatetool.databinding.ViewTemplateStepBinding
import com.brivetia.templatetool.DrawableIds
import com.brivetia.utils.extension.setIntervalClickListener

class TemplateStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), TemplateView {
    /**
     * Declared before the init block so the binding already exists when initView runs; passing
     * this as the parent attaches the inflated layout to this view.
     */
    private val mBinding: ViewTemplateStepBinding =
        ViewTemplateStepBinding.inflate(LayoutInflater.from(context), this)

    private val totalSteps = 2
    /**
     * One-based step number that stays within 1..totalSteps; the matching setting index is
     * currentStep - 1.
     */
    private var currentStep = 1
    private var mStep1Url: PhotoUrl? = null
    private var mStep2Url: PhotoUrl? = null
    private var mPickPhotoClickListener: ((Int) -> Unit)? = null
    private var mCreateEnableListener: ((Boolean) -> Unit)? = null
    private var mStepSettings: List<StepSetting>? = null

    init {
        initView()
        initListener()
    }

    override fun updateTips(stepSettings: List<StepSetting>?) {
        this.mStepSettings = stepSettings
        // getOrNull means a short list just clears the tips, e.g. step 2 with a one-item list
        // reads index 1, gets null and shows empty text.
        val setting = stepSettings?.getOrNull(currentStep - 1)
        updateTipsContent(setting)
    }

    private fun initListener() {
        mBinding.tvEmpty.setIntervalClickListener { pickPhoto() }
        mBinding.ivReplace.setIntervalClickListener { pickPhoto() }
        mBinding.ivMirror.setIntervalClickListener { mirrorPhoto() }
    }

    private fun initView() {
        updateStepState()
        mBinding.tvTips.movementMethod = ScrollingMovementMethod()
    }

    private fun mirrorPhoto() {
        val imageView = mBinding.ivPhoto
        // The mirror state is stored on the current slot's PhotoUrl so it comes back after a step
        // switch; with no slot yet, the flip is only visual and updatePhotoScale later resets it
        // to 1f.
        imageView.scaleX = if (imageView.scaleX == 1f) -1f else 1f
        when (currentStep) {
            1 -> mStep1Url?.let { it.isMirror = imageView.scaleX == -1f }
            2 -> mStep2Url?.let { it.isMirror = imageView.scaleX == -1f }
        }
    }

    private fun pickPhoto() {
        // Yields 1 on step one and 2 on step two, the same index that updatePhoto later expects.
        val nextNum = if (currentStep > 1) 2 else 1
        mPickPhotoClickListener?.invoke(nextNum)
    }

    private fun updatePhotoScale() {
        val imageView = mBinding.ivPhoto
        // Restores the stored mirror of the slot for the step now shown, so switching steps never
        // carries over the other slot's flip.
        imageView.scaleX = when (currentStep) {
            1 -> if (mStep1Url?.isMirror == true) -1f else 1f
            2 -> if (mStep2Url?.isMirror == true) -1f else 1f
            else -> 1f
        }
    }

    private fun updatePhotoState() {
        val photoUrl = if (currentStep == 1) mStep1Url else mStep2Url
        val setting = mStepSettings?.getOrNull(currentStep - 1)
        updatePhotoVisibility(photoUrl)
        updateTipsContent(setting)
    }

    private fun updatePhotoVisibility(photoUrl: PhotoUrl?) {
        val binding = mBinding

        val url = photoUrl?.url
        // With no photo, any pending Glide load is cleared, the empty prompt is shown and creation
        // is reported as disabled.
        if (photoUrl == null || url == null) {
            Glide.with(context).clear(binding.ivPhoto)
            binding.pbLoading.isVisible = false
            binding.ivPhoto.setImageDrawable(null)
            binding.tvEmpty.isVisible = true
            binding.ivMirror.isVisible = false
            binding.ivReplace.isVisible = false
            mCreateEnableListener?.invoke(false)
            return
        }

        binding.pbLoading.isVisible = true
        // The first callback shows the photo controls and enables creation; the trailing one
        // handles a failed load.
        loadImage(url, binding.ivPhoto, {
            binding.pbLoading.isVisible = false
            binding.tvEmpty.isVisible = false
            binding.ivMirror.isVisible = true
            binding.ivReplace.isVisible = true
            mCreateEnableListener?.invoke(true)
        }) {
            // Blanking the URL makes getPhotoResult treat this slot as having no photo.
            photoUrl.url = ""
            binding.pbLoading.isVisible = false
            binding.tvEmpty.isVisible = true
            binding.ivMirror.isVisible = false
            binding.ivReplace.isVisible = false
            mCreateEnableListener?.invoke(false)
        }
    }

    private fun updateStep2State() {
        val tvStep2 = mBinding.tvStep2
        // Step two's icon and text are highlighted once currentStep reaches 2 and dimmed on step
        // one.
        val stepResId = if (currentStep >= 2) {
            DrawableIds.icsvg_step_two_h
        } else {
            DrawableIds.icsvg_step_two_n
        }
        tvStep2.setCompoundDrawablesWithIntrinsicBounds(stepResId, 0, 0, 0)
        tvStep2.setTextColor(
            ContextCompat.getColor(
                tvStep2.context,
                if (currentStep >= 2) ColorIds.c_brand_blue else ColorIds.c_white_opaqueness50
            )
        )
    }

    private fun updateStepState() {
        // Scale is set before updatePhotoState, so the slot's mirror applies to the photo that is
        // then loaded.
        mBinding.viewStepLine.setMode(currentStep < 2)
        updatePhotoScale()
        updateStep2State()
        updatePhotoState()
    }

    private fun updateTipsContent(setting: StepSetting?) {
        val binding = mBinding

        // --- 更新文字内容 ---
        val instructions = setting?.instructions?.shortText ?: ""
        binding.tvTips.text = instructions

        // --- 更新图片内容 ---
        val resource = setting?.examples?.firstOrNull()?.resource ?: return
        val size = resource.size

        // 按样例图尺寸设置宽高比（H,width:height）
        if (size.width > 0 && size.height > 0) {
            val ivTipsImg = binding.ivTipsImg
            val params = ivTipsImg.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = "H,${size.width}:${size.height}"
            ivTipsImg.layoutParams = params
        }

        // 加载图片
        Glide.with(context).load(resource.uri).into(binding.ivTipsImg)
    }

    override fun getPhotoResult(): Array<PhotoUrl>? {
        val hasStep1 = !mStep1Url?.url.isNullOrEmpty()
        val hasStep2 = !mStep2Url?.url.isNullOrEmpty()
        return when {
            // Only filled slots are returned, so if only step 2 is set the array holds one element
            // and its position does not show which step it came from.
            hasStep1 && hasStep2 -> arrayOf(mStep1Url!!, mStep2Url!!)
            hasStep1 -> arrayOf(mStep1Url!!)
            hasStep2 -> arrayOf(mStep2Url!!)
            else -> null
        }
    }

    override fun isLastStep(): Boolean {
        return currentStep == totalSteps
    }

    override fun isSingleStep(): Boolean = false

    override fun nextStep() {
        // Does nothing on the last step.
        if (currentStep < totalSteps) {
            currentStep++
            updateStepState()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels both image loads so they do not finish into a detached view.
        Glide.with(context).clear(mBinding.ivPhoto)
        Glide.with(context).clear(mBinding.ivTipsImg)
    }

    override fun previousStep() {
        if (currentStep > 1) {
            // Jumps straight back to step 1, which with two steps equals one step back.
            currentStep = 1
            updateStepState()
        }
    }

    override fun setOnCreateEnableListener(listener: ((Boolean) -> Unit)?) {
        mCreateEnableListener = listener
    }

    override fun setOnPickPhotoClickListener(listener: ((Int) -> Unit)?) {
        mPickPhotoClickListener = listener
    }

    override fun updatePhoto(index: Int, url: String) {
        when (index) {
            1 -> {
                // copy keeps the slot's existing mirror flag, and a new slot starts unmirrored; an
                // index other than 1 or 2 changes nothing but still triggers the redraw below.
                mStep1Url = mStep1Url?.copy(url = url) ?: PhotoUrl(url, false)
            }

            2 -> {
                mStep2Url = mStep2Url?.copy(url = url) ?: PhotoUrl(url, false)
            }
        }
        // Redraws the current step's slot, even when the update was for the other step.
        updatePhotoState()
    }
}
