/*
 * A ConstraintLayout that collects one or two photos for a template and reports them to its host.
 * In separated mode a left and a right slot each keep their own PhotoUrl; in shared mode only the
 * left slot is shown, backed by a third PhotoUrl. The host receives slot index 1 or 2 through the
 * pick callback, then calls updatePhoto, which reloads that slot through updatePhotoState and
 * loadImage. Mirroring lives in each ImageView's scaleX sign and is copied into the PhotoUrl's
 * isMirror flag. The create-enable callback and getPhotoResult both use the current mode to decide
 * which entries count.
 */
package com.brivetia.templatetool.view

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.brivetia.model.Size
import com.brivetia.model.StepSetting
import com.brivetia.network.viewmodel.TemplateToolViewModel
import com.brivetia.templatetool.StringIds
import com.brivetia.templatetool.TemplateView
import com.brivetia.templatetool.databinding.ViewTemplateMorePhotoBinding
import com.brivetia.utils.extension.setIntervalClickListener

class TemplateMorePhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TemplateView {

    /**
     * Passing this as the parent attaches the inflated layout to this view. The property
     * initializer runs before the init block, so initView can already use the binding.
     */
    private val mBinding = ViewTemplateMorePhotoBinding.inflate(LayoutInflater.from(context), this)
    private var mLeftPhotoUrl: TemplateToolViewModel.PhotoUrl? = null
    private var mRightPhotoUrl: TemplateToolViewModel.PhotoUrl? = null
    private var mSinglePhotoUrl: TemplateToolViewModel.PhotoUrl? = null
    private var mCreateEnableListener: ((Boolean) -> Unit)? = null
    private var mPickPhotoClickListener: ((Int) -> Unit)? = null
    
    // 当前选中的模式：true=分别制作模式，false=共同制作模式
    private var isSeparatedMode = true

    /**
     * All three PhotoUrl fields are null and the mode is separated at this point, so initView
     * leaves both slots in the empty state.
     */
    init {
        initView()
        initListener()
    }

    private fun initListener() {
        mBinding.apply {
            // 设置Tab选择监听器
            setupTabListener(this)
            // 设置左侧图片操作监听器
            setupLeftPhotoListeners(this)
            // 设置右侧图片操作监听器
            setupRightPhotoListeners(this)
        }
    }

    private fun initView() {
        // 初始化时显示空状态
        showEmptyState()
        // The tab row starts hidden, so the mode stays separated unless a tab selection reaches
        // the listener in setupTabListener.
        mBinding.tabLayout.apply {
            visibility = GONE
        }

        // Lets long tip text scroll inside tvTips.
        mBinding.tvTips.movementMethod = ScrollingMovementMethod()
    }

    /**
     * 镜像指定的ImageView
     */
    private fun mirrorPhoto(imageView: ImageView) {
        // Flips between 1 and -1; any other scale, such as 0.5, becomes 1.
        imageView.scaleX = if (imageView.scaleX == 1f) -1f else 1f
    }

    /**
     * 选择图片（通过回调通知外部）
     */
    private fun pickPhoto(index: Int) {
        mPickPhotoClickListener?.invoke(index)
    }

    /**
     * 设置左侧图片操作监听器
     */
    private fun setupLeftPhotoListeners(binding: ViewTemplateMorePhotoBinding) {
        binding.apply {
            // 左侧空状态文本点击 - 选择图片
            tvLeftEmpty.setIntervalClickListener {
                // Index 1 is the left slot, matching the index 1 branch of updatePhoto; in shared
                // mode updatePhoto ignores the index.
                pickPhoto(1)
            }

            // 左侧图片镜像按钮点击
            ivLeftMirror.setIntervalClickListener {
                mirrorPhoto(ivLeftPhoto)
                // The left ImageView is shared by the left and single entries, so the flag is
                // written to whichever entry the current mode uses.
                updateLeftPhotoMirrorState()
            }

            // 左侧图片替换按钮点击
            ivLeftReplace.setIntervalClickListener {
                pickPhoto(1)
            }
        }
    }

    /**
     * 设置右侧图片操作监听器
     */
    private fun setupRightPhotoListeners(binding: ViewTemplateMorePhotoBinding) {
        binding.apply {
            // 右侧空状态文本点击 - 选择图片
            tvRightEmpty.setIntervalClickListener {
                pickPhoto(2)
            }

            // 右侧图片镜像按钮点击
            ivRightMirror.setIntervalClickListener {
                mirrorPhoto(ivRightPhoto)
                // scaleX of -1 stores isMirror = true. If no right photo is set, the safe call
                // leaves nothing to update.
                mRightPhotoUrl?.isMirror = ivRightPhoto.scaleX != 1f
            }

            // 右侧图片替换按钮点击
            ivRightReplace.setIntervalClickListener {
                pickPhoto(2)
            }
        }
    }

    /**
     * 设置Tab选择监听器
     */
    private fun setupTabListener(binding: ViewTemplateMorePhotoBinding) {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            @SensorsDataInstrumented
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab, or a position other than 0 or 1, changes no state; the tracking call
                // below still runs.
                when (tab?.position) {
                    0 -> {
                        // 切换到分别制作模式
                        switchToSeparatedMode()
                    }
                    1 -> {
                        // 切换到共同制作模式
                        switchToSingleMode()
                    }
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * 显示空状态
     */
    private fun showEmptyState() {
        // Reloads both slots from their PhotoUrl fields; null entries fall into the empty branch
        // of updatePhotoState.
        updatePhotoStates()
    }

    /**
     * 切换到分别制作模式
     */
    private fun switchToSeparatedMode() {
        // The guard makes choosing the current mode again a no-op. Photos from the other mode stay
        // in their own fields, so switching back restores them.
        if (!isSeparatedMode) {
            mBinding.apply {
                tvLeftEmpty.setText(StringIds.add_left_photo)
                cardRight.isVisible = true
            }
            isSeparatedMode = true
            // Both slots are reloaded because the left view must now show mLeftPhotoUrl instead of
            // the single entry, and the right card is visible again.
            updatePhotoStates()
            updateCreateButtonState()
        }
    }

    /**
     * 切换到共同制作模式
     */
    private fun switchToSingleMode() {
        if (isSeparatedMode) {
            mBinding.apply {
                tvLeftEmpty.setText(StringIds.add_photo)
                cardRight.isVisible = false
            }
            isSeparatedMode = false
            // Only the left slot needs reloading, because the right card is hidden; mRightPhotoUrl
            // is kept for a later switch back.
            updateLeftPhotoState()
            updateCreateButtonState()
        }
    }

    /**
     * 更新创建按钮状态
     */
    private fun updateCreateButtonState() {
        val hasPhoto = if (isSeparatedMode) {
            // In separated mode either side is enough. For example, a left url "a.jpg" with a null
            // right entry gives true.
            !mLeftPhotoUrl?.url.isNullOrEmpty() || !mRightPhotoUrl?.url.isNullOrEmpty()
        } else {
            !mSinglePhotoUrl?.url.isNullOrEmpty()
        }
        mCreateEnableListener?.invoke(hasPhoto)
    }

    /**
     * 更新左侧图片镜像状态
     */
    private fun updateLeftPhotoMirrorState() {
        if (isSeparatedMode) {
            // Any scale other than 1, as set by mirrorPhoto, counts as mirrored.
            mLeftPhotoUrl?.isMirror = mBinding.ivLeftPhoto.scaleX != 1f
        } else {
            mSinglePhotoUrl?.isMirror = mBinding.ivLeftPhoto.scaleX != 1f
        }
    }

    /**
     * 更新左侧图片状态
     */
    private fun updateLeftPhotoState() {
        // The left views display the single entry in shared mode, so the source entry follows
        // isSeparatedMode.
        val photoUrl = if (isSeparatedMode) mLeftPhotoUrl else mSinglePhotoUrl
        updatePhotoState(
            photoUrl = photoUrl,
            photoView = mBinding.ivLeftPhoto,
            emptyView = mBinding.tvLeftEmpty,
            mirrorView = mBinding.ivLeftMirror,
            replaceView = mBinding.ivLeftReplace,
            loadingView = mBinding.pbLeftLoading
        ) { url ->
            if (isSeparatedMode) {
                // On a load error this receives "", which clears the url so the slot counts as
                // empty in updateCreateButtonState and getPhotoResult.
                mLeftPhotoUrl?.url = url
            } else {
                mSinglePhotoUrl?.url = url
            }
        }
    }

    /**
     * 统一图片状态更新方法
     */
    private fun updatePhotoState(
        photoUrl: TemplateToolViewModel.PhotoUrl?,
        photoView: ImageView,
        emptyView: TextView,
        mirrorView: ImageView,
        replaceView: ImageView,
        loadingView: View,
        onUrlChanged: (String) -> Unit
    ) {
        // A null entry and an empty url are handled alike. Resetting scaleX keeps the next photo
        // from inheriting a previous mirror.
        if (photoUrl?.url.isNullOrEmpty()) {
            // 显示空状态（不需要loading）
            loadingView.isVisible = false
            emptyView.isVisible = true
            mirrorView.isVisible = false
            replaceView.isVisible = false
            photoView.apply {
                setImageBitmap(null)
                scaleX = 1f
            }
        } else {
            // The non-null assertion relies on the check above: a false isNullOrEmpty means both
            // photoUrl and its url are non-null. The stored flag is applied before loading so the
            // view matches the saved mirror state.
            photoView.scaleX = if (photoUrl!!.isMirror) -1f else 1f
            // Loading stays visible until a callback runs. Success shows the mirror and replace
            // buttons. Failure clears the url, restores the empty state and recomputes the create
            // button, since a photo was lost.
            loadingView.isVisible = true // 开始加载，显示loading
            // 加载图片
            loadImage(photoUrl.url, photoView,
                onSuccess = {
                    loadingView.isVisible = false
                    emptyView.isVisible = false
                    mirrorView.isVisible = true
                    replaceView.isVisible = true
                },
                onError = {
                    onUrlChanged("")
                    loadingView.isVisible = false
                    emptyView.isVisible = true
                    mirrorView.isVisible = false
                    replaceView.isVisible = false
                    updateCreateButtonState()
                })
        }
    }

    /**
     * 更新所有图片状态
     */
    private fun updatePhotoStates() {
        updateLeftPhotoState()
        updateRightPhotoState()
    }

    /**
     * 更新右侧图片状态
     */
    private fun updateRightPhotoState() {
        updatePhotoState(
            photoUrl = mRightPhotoUrl,
            photoView = mBinding.ivRightPhoto,
            emptyView = mBinding.tvRightEmpty,
            mirrorView = mBinding.ivRightMirror,
            replaceView = mBinding.ivRightReplace,
            loadingView = mBinding.pbRightLoading
        ) { url ->
            mRightPhotoUrl?.url = url
        }
    }

    override fun isLastStep(): Boolean {
        return super.isLastStep()
    }

    override fun isSingleStep(): Boolean {
        return super.isSingleStep()
    }

    /**
     * Delegates to the default in TemplateView; updatePhotoState depends on exactly one of the two
     * callbacks ending the loading state.
     */
    override fun loadImage(url: String, view: ImageView, onSuccess: () -> Unit, onError: () -> Unit) {
        super.loadImage(url, view, onSuccess, onError)
    }

    override fun updateTips(tips: String, tipsImg: String, tipsImgSize: Size?) {
        mBinding.apply {
            tvTips.text = tips

            // 设置图片尺寸
            if (tipsImgSize != null && tipsImgSize.width > 0 && tipsImgSize.height > 0) {
                // The cast assumes ivTipsImg's parent is a ConstraintLayout. "H,w:h" makes
                // ConstraintLayout derive the height from the width: a 300 by 200 size gives
                // "H,300:200", so the height is two thirds of the width. A missing or non-positive
                // size leaves the current ratio unchanged.
                val params = ivTipsImg.layoutParams as LayoutParams
                params.dimensionRatio = "H,${tipsImgSize.width}:${tipsImgSize.height}"
                ivTipsImg.layoutParams = params
            }

            // The tip image is requested whether or not a size was given.
            Glide.with(context)
                .load(tipsImg)
                .into(ivTipsImg)
        }
    }

    override fun updateTips(stepSettings: List<StepSetting>?) {
        super.updateTips(stepSettings)
    }

    override fun getPhotoResult(): Array<TemplateToolViewModel.PhotoUrl>? {
        // 根据当前模式返回对应的结果
        return if (isSeparatedMode) {
            // Separated mode returns only the non-empty slots, left first. For example, a right
            // photo alone gives a one-element array, and no photos gives null. Shared mode wraps
            // the single entry whenever it is non-null.
            val hasLeft = !mLeftPhotoUrl?.url.isNullOrEmpty()
            val hasRight = !mRightPhotoUrl?.url.isNullOrEmpty()

            when {
                hasLeft && hasRight -> {
                    arrayOf(mLeftPhotoUrl!!, mRightPhotoUrl!!)
                }

                hasLeft -> arrayOf(mLeftPhotoUrl!!)
                hasRight -> arrayOf(mRightPhotoUrl!!)
                else -> null
            }
        } else {
            // 共同制作模式
            mSinglePhotoUrl?.let { arrayOf(it) }
        }
    }

    /**
     * Invoked from updateCreateButtonState, which runs on mode switches and after a failed load.
     */
    override fun setOnCreateEnableListener(listener: ((Boolean) -> Unit)?) {
        mCreateEnableListener = listener
    }

    override fun setOnPickPhotoClickListener(listener: ((Int) -> Unit)?) {
        mPickPhotoClickListener = listener;
    }

    /**
     * In separated mode, indices other than 1 and 2 are ignored. In shared mode the index is
     * ignored and the single entry is always updated. An existing entry is reused through
     * copy(url). A new left entry is created with isNeedMerge = true, while new right and single
     * entries are created without it.
     */
    override fun updatePhoto(index: Int, url: String) {
        if (isSeparatedMode) {
            // 分别制作模式
            when (index) {
                1 -> {
                    mLeftPhotoUrl = mLeftPhotoUrl?.copy(url) ?: TemplateToolViewModel.PhotoUrl(url, false, isNeedMerge = true)
                    updateLeftPhotoState()
                }

                2 -> {
                    mRightPhotoUrl = mRightPhotoUrl?.copy(url) ?: TemplateToolViewModel.PhotoUrl(url, false)
                    updateRightPhotoState()
                }
            }
        } else {
            // 共同制作模式
            mSinglePhotoUrl = mSinglePhotoUrl?.copy(url) ?: TemplateToolViewModel.PhotoUrl(url, false)
            updateLeftPhotoState()
        }
    }

    override fun nextStep() {
        super.nextStep()
    }

    override fun previousStep() {
        super.previousStep()
    }


    /**
     * Cancels Glide requests on all three image views once the view is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mBinding.apply {
            Glide.with(context).clear(ivLeftPhoto)
            Glide.with(context).clear(ivRightPhoto)
            Glide.with(context).clear(ivTipsImg)
        }
    }
}
