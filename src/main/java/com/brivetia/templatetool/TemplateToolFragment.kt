/*
 * Hosts one generation template screen: it reads the scene and any prefilled prompts from its
 * arguments, asks TemplateToolViewModel for the scene's config and credit price, and puts a
 * TemplateView chosen by the config's visible style into templateContainer. A successful config
 * load builds the settings tabs (music, aspect ratio, output count, example tips), then applies
 * the prefilled prompts once; the credit result prices the points label as cost times sampleCount.
 * Photo slots are filled through the system photo picker, and photoId carries the slot index from
 * the TemplateView callback to the picker result. The create button steps through multi-step
 * templates and submits on the last step; an out-of-credit error becomes a dialog that may open
 * the products page, and closing that page refreshes user info and re-applies a pending output
 * count.
 */
package com.brivetia.templatetool

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.brivetia.base.ui.BaseFrameFragment2
import com.brivetia.base.ui.dialog.CustomDialogFactory
import com.brivetia.log.VLog
import com.brivetia.model.CreditStatus
import com.brivetia.model.DefaultSettings
import com.brivetia.model.Prompt
import com.brivetia.model.PromptType
import com.brivetia.model.TemplateConfig
import com.brivetia.model.VisibleStyle
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.TemplateToolViewModel
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.templatetool.databinding.FragmentTemplateToolBinding
import com.brivetia.templatetool.widget.TabItemModel
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.extension.getMimeType
import com.brivetia.utils.extension.setIntervalClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.brivetia.log.VLog as Logger
import org.json.JSONObject
import tracking.trackEvent

@SensorsDataIgnoreTrackAppViewScreen
@SuppressLint("InflateParams")
class TemplateToolFragment : BaseFrameFragment2<FragmentTemplateToolBinding>(), ScreenAutoTracker {
    private val viewModel: TemplateToolViewModel by viewModels()
    private val mUserViewModel: UserViewmodel by viewModels()

    private var scene: String? = null
    private var templateName: String? = null
    private var templateId: String? = null

    /**
     * Index of the photo slot the picker was last opened for; stays -1 until TemplateView invokes
     * pickListener, and handleSelectedMedia passes it to updatePhoto.
     */
    private var photoId = -1
    /**
     * Number of outputs requested; starts from the sampleCount argument (default 1), changes only
     * through updateSampleCount, multiplies the credit price and is sent as count in createTask.
     */
    private var sampleCount = 1
    /**
     * Last credit price received; updateCredit(Int) does nothing until this is set.
     */
    private var costCredits: CreditStatus? = null


    /**
     * Survives onDestroyView, where it is only detached, so a recreated view reuses the same
     * instance; cleared in onDestroy.
     */
    private var tempView: TemplateView? = null

    private var creation_id: String? = null

    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the fragment is created; a cancelled pick yields null and is ignored.
     */
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { handleSelectedMedia(it) }
        }


    /**
     * Stores the slot index before launching, because the picker result callback has no other way
     * to know which slot asked.
     */
    private val pickListener = { index: Int ->
        photoId = index
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * 返回拦截逻辑
     *
     * 1、判断是否还有子项，有子项退回到上一步，没有子项退回上一页
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // The callback is always enabled, so every back press while the view exists goes through
        // goBack instead of the default pop.
        override fun handleOnBackPressed() {
            goBack()
        }
    }


    /**
     * The tracked page name is built from the current scene, which updateTemplateInfo may replace
     * with the config's value.
     */
    override fun getScreenUrl(): String = "templates/$scene"
    override fun getTrackProperties(): JSONObject? {
        return JSONObject().put("\$title", "templates/$scene")
    }


    /**
     * Music choice as three states: null means nothing has decided it yet, so defaults may set it;
     * true or false is a choice that defaults keep and prefilled prompts may override.
     */
    private var hasRadio: Boolean? = null
    /**
     * Prefilled prompts from the arguments; loadSettings applies them once after the first config
     * load and then drops them.
     */
    private var prompts: ArrayList<Prompt>? = null
    private var aspectRatio: String? = null

    /**
     * Kept outside the binding so initView can restore the button state after the view is
     * recreated.
     */
    private var isCreateEnable: Boolean = false

    /**
     * Called from onCreate, before any view exists, so only plain fields are set here.
     */
    private fun initArguments() {
        arguments?.let {
            scene = it.getString("scene")
            templateName = it.getString("tempName")
            templateId = it.getString("tempId")
            Logger.d("scene: $scene, templateId: $templateId, templateName: $templateName")
            prompts = it.getParcelableArrayList("prompts")
            aspectRatio = it.getString("aspectRatio")
            creation_id = it.getString("creation_id", null)
            sampleCount = it.getInt("sampleCount", 1)
        }
    }

    /**
     * Detaches the listeners and removes the view from the old container; this is needed because
     * tempView outlives the view, and addView throws if the child still has a parent when it is
     * re-added.
     */
    private fun cleanupTempView() {
        tempView?.run {
            setOnPickPhotoClickListener(null)
            setOnCreateEnableListener(null)
            mBinding.templateContainer.removeView(this as View)
        }
    }

    /**
     * Tied to viewLifecycleOwner, so the callback is removed with the view and is not registered
     * twice after recreation.
     */
    private fun setupBackPressCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback
        )
    }

    private fun setupTempViewListeners(tv: TemplateView) {
        tv.setOnPickPhotoClickListener(pickListener)
        tv.setOnCreateEnableListener { enabled ->
            updateCreateBtnState(enabled)
        }
    }


    /**
     * Loading shows the spinner overlay, success builds the UI and hides the overlay, and error
     * shows the retry view.
     */
    private fun observeTemplateConfig() {
        viewModel.templateConfig.observe(viewLifecycleOwner,
            onLoading = { showLoading() },
            onSuccess = {
                updateTemplateConfig(it)
                showSuccess()
            },
            onError = {
                showError()
            }
        )
    }

    private fun observeCreditStatus() {
        viewModel.creditStatus.observe(viewLifecycleOwner) {
            updateCredit(it)
        }
    }

    /**
     * Error code 10001 is treated as out of credit and routed to showCreditInsufficientDialog; any
     * other error only shows a toast. The button's loading state is undone on both success and
     * error.
     */
    private fun observeCreateTaskState() {
        viewModel.createTaskState.observe(
            viewLifecycleOwner,
            onLoading = { updateCreateButtonLoading(true) },
            onSuccess = {
                updateCreateButtonLoading(false)
                ToastUtils.show(resources.getString(R.string.commit_success))
            },
            onError = { (code) ->
                updateCreateButtonLoading(false)
                if (code == 10001) {
                    // Show credit insufficient dialog
                    showCreditInsufficientDialog()
                } else {
                    ToastUtils.show(resources.getString(R.string.commit_fail))
                }
            }
        )
    }

    /**
     * Fires on every user info emission, including the refresh that toProduct triggers when the
     * products page closes. For a subscriber it re-applies currentBatchNum, so a count picked
     * before paying takes effect: a free user taps the third tab (index 2), pays, and on return
     * sampleCount becomes 3.
     */
    private fun observeUserState() {
        mUserViewModel.userinfoLiveData.observe(viewLifecycleOwner) { userInfo ->
            VLog.i(
                TAG,
                "New user state: ${AppPreferences.isSubscribed()}, ${userInfo.subsPlan}"
            )
            if (AppPreferences.isSubscribed()) {
                handleNumTabSelection(currentBatchNum)
            }
        }
    }

    /**
     * Subscribers only get a notice; free users also trigger an exposure event and get an upgrade
     * button that leads to the products page.
     */
    private fun showCreditInsufficientDialog() {
        if (AppPreferences.isSubscribed()) {
            showPaidUserCreditDialog()
        } else {

            trackSubModalExposure()
            showFreeUserCreditDialog()
        }
    }

    private fun showPaidUserCreditDialog() {
        val dialogBuilder = CustomDialogFactory.CustomDialogBuilder().apply {
            title = getString(R.string.out_of_credit)
            message = getString(R.string.out_of_credit_pay)
            rightText = getString(R.string.dialog_btn_got_it)
            withRightCallback {
                trackSubmodalElementClick("got_it")
            }
        }
        dialogBuilder.showWith()

    }

    private fun showFreeUserCreditDialog() {
        val dialogBuilder = CustomDialogFactory.CustomDialogBuilder().apply {
            message = getString(R.string.out_of_credit_msg_free)
            leftText = getString(R.string.dialog_btn_got_it)
            rightText = getString(R.string.dialog_btn_upgrade)
            withLeftCallback {
                trackSubmodalElementClick("got_it")
            }
            withRightCallback {
                trackSubmodalElementClick("upgrade")
                toProduct()
            }
        }
        dialogBuilder.showWith()

    }

    private fun trackSubmodalElementClick(element: String) {
        trackEvent("submodal_element_click") {
            put("element_name", element)
        }
    }

    private fun trackSubModalExposure() {
        // No exposure event is sent while scene is null.
        scene?.let { nonNullScene ->
            trackEvent("sub_modal_exposure") {
                put("refer_element", "modal_outofcredits")
                put("refer_page", "templates/${nonNullScene}")
            }
        }
    }


    /**
     * Output-count tab index waiting on a subscription; set when a free user picks a paid count,
     * and read again by observeUserState.
     */
    var currentBatchNum = 1
    /**
     * Tab index 0 is always allowed and means one output. Higher indexes need a subscription and
     * give index + 1 outputs, so index 3 gives 4. Without a subscription the index is kept and the
     * user is sent to the products page instead.
     */
    private fun handleNumTabSelection(batchNum: Int) {
        when {
            batchNum == 0 -> updateSampleCount(1, 0)
            AppPreferences.isSubscribed() -> updateSampleCount(batchNum + 1, batchNum)
            else -> {
                currentBatchNum = batchNum
                toProduct()
            }
        }
    }


    /**
     * Sets the count, reprices the points label with it and moves the tab selection to match; with
     * a price of 5 and a count of 4 the label shows 20.
     */
    private fun updateSampleCount(count: Int, tabIndex: Int) {
        sampleCount = count
        updateCredit(count)
        mBinding.tabNum.updateSelection(tabIndex)
    }

    /**
     * Each observer is bound to viewLifecycleOwner, so this must run once per view creation.
     */
    override fun initObserver() {
        setupBackPressCallback()
        observeTemplateConfig()
        observeCreditStatus()
        observeCreateTaskState()
        observeUserState()
    }

    /**
     * Reuses the existing tempView or builds one for the config's style. The config is applied
     * before loadSettings, so prefilled prompts win over defaults. The method returns once a
     * credit request is made for a non-null scene; a null scene, or no view being built, ends in
     * the error toast and leaving the screen.
     */
    private fun updateTemplateConfig(config: TemplateConfig) {
        Logger.d("onConfigLoadSuccess ${config.visibleStyle} ${config.sceneName}")
        tempView
            ?: TemplateViewFactory.createView(requireContext(), config.visibleStyle).also { tempView = it }
        if (tempView != null) {
            updateTempView()
            updateUIWithConfig(config)
            loadSettings()
            if (scene?.let { viewModel.getCredits(it) } != null) {
                return
            }
        }
        ToastUtils.show("error scene")
        navController().goBack()
    }


    /**
     * A single-step template leaves the screen. A multi-step template on its last step goes back
     * one step and restores the next label; any other state leaves. The null branch covers a back
     * press before the config has loaded.
     */
    private fun goBack() {
        tempView.let {
            if (it == null) {
                navController().goBack()
                return
            }
            if (it.isSingleStep()) {
                navController().goBack()
            } else if (it.isLastStep()) {
                updateCreateButtonText(false)
                mBinding.tvPoints.isVisible = false
                it.previousStep()
            } else {
                navController().goBack()
            }
        }
    }

    /**
     * On the last step this submits; on an earlier step it advances and shows the create label and
     * price, mirroring goBack.
     */
    private fun handleCreateClick() {
        tempView?.let {
            if (it.isLastStep()) {
                createTask()
            } else {
                updateCreateButtonText(true)
                mBinding.tvPoints.isVisible = true
                it.nextStep()
            }

        }
    }

    /**
     * Used when the config has no default settings, so no settings block from an earlier config
     * stays visible.
     */
    private fun hideAllSettings(binding: FragmentTemplateToolBinding) {
        binding.tvPromptTitle.isVisible = false
        binding.cardPrompt.isVisible = false
        binding.tabMusic.isVisible = false
        binding.tabRatio.isVisible = false
        binding.tabNum.isVisible = false
    }

    /**
     * Replaces the argument values with the config's values, so later tracking and createTask use
     * what the server returned.
     */
    private fun updateTemplateInfo(binding: FragmentTemplateToolBinding, config: TemplateConfig) {
        scene = config.scene
        templateName = config.sceneName
        templateId = config.id

        binding.tvTempTitle.text = templateName ?: ""
        binding.etPrompt.setHint(config.prompt)
    }

    /**
     * A non-empty aspectRatio argument wins over the default; an empty default leaves the ratio
     * tab as it was.
     */
    private fun updateAspectRatioSettings(
        binding: FragmentTemplateToolBinding, defaultSettings: DefaultSettings
    ) {
        if (defaultSettings.aspectRatio.isNotEmpty()) {
            initRatio(
                aspectRatio?.takeIf { it.isNotEmpty() } ?: defaultSettings.aspectRatio)
        }
    }

    /**
     * The count tab is built only when the config supports multiple outputs.
     */
    private fun updateMultipleOutputsSettings(
        binding: FragmentTemplateToolBinding, config: TemplateConfig
    ) {
        binding.tabNum.isVisible = config.supportedSettings?.multipleOutputs == true
        if (binding.tabNum.isVisible) {
            initNumTab()
        }
    }

    private fun updatePromptSettings(binding: FragmentTemplateToolBinding) {
        binding.tvPromptTitle.isVisible = false
        binding.cardPrompt.isVisible = false
    }

    /**
     * Runs the default-settings steps in a fixed order: audio, prompt, ratio, count, example. A
     * config without defaults hides every settings block. Template info is written last in both
     * cases.
     */
    private fun updateUIWithConfig(config: TemplateConfig) {
        mBinding.apply {
            tvTempTitle.text = config.sceneName

            config.defaultSettings?.let { defaultSettings ->
                updateAudioSettings(this, defaultSettings)
                updatePromptSettings(this)
                updateAspectRatioSettings(this, defaultSettings)
                updateMultipleOutputsSettings(this, config)
                updateExampleSettings(this, config)
            } ?: run {
                hideAllSettings(this)
            }

            updateTemplateInfo(this, config)
        }
    }

    /**
     * Picks the first example of the first step, or else the config's first example; with neither,
     * the tips are left unchanged. Multi-step views get the whole step list, and other views get
     * the text, resource uri and size.
     */
    private fun updateExampleSettings(
        binding: FragmentTemplateToolBinding,
        config: TemplateConfig
    ) {
        val example = config.stepSettings?.getOrNull(0)?.examples?.getOrNull(0)
            ?: config.examples?.getOrNull(0)
        example?.let {
            if (VisibleStyle.MULTI_STEP == config.visibleStyle) {
                tempView?.updateTips(config.stepSettings)
            } else {
                tempView?.updateTips(
                    config.stepSettings?.getOrNull(0)?.instructions?.shortText ?: config.description,
                    it.resource.uri ?: "",
                    it.resource.size
                )
            }
        }
    }

    /**
     * Sets hasRadio to true only when nothing has decided it yet, so an earlier choice is kept
     * when the config reloads.
     */
    private fun updateAudioSettings(
        binding: FragmentTemplateToolBinding, defaultSettings: DefaultSettings
    ) {
        Logger.d("hasAudio ${defaultSettings.hasAudio}")
        if (defaultSettings.hasAudio) {
            if (hasRadio == null) {
                hasRadio = true
            }

            initMusicTab()
            binding.tabMusic.isVisible = true
        } else {
            binding.tabMusic.isVisible = false
        }
    }

    /**
     * Also records the state for initView; a disabled button is drawn at 0.2 alpha.
     */
    private fun updateCreateBtnState(enable: Boolean) {
        isCreateEnable = enable
        mBinding.clCreate.apply {
            alpha = if (enable) 1.0f else 0.2f
            isEnabled = enable
        }
    }

    /**
     * The price label is shown only together with the create label.
     */
    private fun updateCreateButtonText(isLastStep: Boolean) {
        mBinding.apply {
            tvCreate.setText(
                if (isLastStep) R.string.create else R.string.next
            )
            tvPoints.isVisible = isLastStep
        }
    }

    /**
     * Stores the price and shows the total for the current sampleCount; a price of 10 with
     * sampleCount 3 shows 30. The label is visible only on the last step.
     */
    private fun updateCredit(status: CreditStatus) {
        costCredits = status
        mBinding.tvPoints.apply {
            isVisible = tempView?.isLastStep() == true
            text = (status.costCredits * sampleCount).toString()
        }
    }

    /**
     * Reprices the label for a given count; does nothing before the first credit result arrives.
     */
    private fun updateCredit(num: Int) {
        costCredits?.let { mBinding.tvPoints.text = (it.costCredits * num).toString() }
    }

    /**
     * templateName here is still the argument value; the config's name replaces it once loaded.
     */
    override fun initView() {
        setScreenPadding(true)
        mBinding.tvTempTitle.text = templateName ?: ""
        updateCreateBtnState(isCreateEnable)
    }

    override fun initListener() {

        mBinding.btnBack.setIntervalClickListener {
            goBack()
        }

        mBinding.clCreate.setIntervalClickListener {
            handleCreateClick()
        }
    }

    /**
     * Hides any state overlay, then requests the config; the retry button in errorDataView also
     * calls this. Without a scene nothing is requested.
     */
    override fun initData() {
        showSuccess()
        scene?.let {
            viewModel.getTemplateConfig(it)
        }
    }

    /**
     * Only the three known ratio strings show the tab: "9:16" selects index 1, while any other
     * string hides the tab and leaves the field unchanged.
     */
    private fun initRatio(aspectRatio: String) {
        val index = when (aspectRatio) {
            ASPECT_RATIO_16_9 -> 0
            ASPECT_RATIO_9_16 -> 1
            ASPECT_RATIO_1_1 -> 2
            else -> -1
        }
        if (index >= 0) {
            this.aspectRatio = aspectRatio
            mBinding.tabRatio.apply {
                updateTabAndTitle(
                    arrayOf(
                        TabItemModel(
                            R.drawable.icsvg_ratio_16_9,
                            getString(R.string.ratio_16_9)
                        ),
                        TabItemModel(R.drawable.icsvg_ratio_9_16, getString(R.string.ratio_9_16)),
                        TabItemModel(R.drawable.icsvg_ratio_1_1, getString(R.string.ratio_1_1)),
                    ),
                    getString(R.string.title_ratio)
                )
                updateSelection(index)
                // Any position other than 1 or 2 falls back to 16:9.
                setOnTabSelectedListener { pos ->
                    this@TemplateToolFragment.aspectRatio = when (pos) {
                        1 -> ASPECT_RATIO_9_16
                        2 -> ASPECT_RATIO_1_1
                        else -> ASPECT_RATIO_16_9
                    }
                }
            }

            mBinding.tabRatio.isVisible = true
        } else {
            mBinding.tabRatio.isVisible = false
        }
    }

    /**
     * Sets the button label for the view's current step before the view is added.
     */
    private fun updateTempView() {
        tempView?.let { view ->
            updateCreateButtonText(view.isLastStep())
            setupTempViewListeners(view)
            mBinding.templateContainer.addView(view as View)
        }
    }

    /**
     * Runs after updateUIWithConfig, so prefilled values override the defaults. prompts is cleared
     * afterwards, so a retried or repeated config load does not apply them again.
     */
    private fun loadSettings() {
        prompts?.let {
            updateAudioSettings(it)
            updateTextSettings(it)
            updateImageSettings(it)
        }
        prompts = null
    }

    /**
     * Index 0 means with music and index 1 without; a null hasRadio selects index 0.
     */
    private fun initMusicTab() {
        mBinding.tabMusic.apply {
            updateTabAndTitle(
                arrayOf(
                    TabItemModel(
                        R.drawable.ivsvg_with_music,
                        getString(R.string.with_music)
                    ), TabItemModel(
                        R.drawable.icsvg_without_music, getString(R.string.without_music)
                    ),
                ),
                getString(R.string.title_select_music)
            )
            updateSelection(if (hasRadio == false) 1 else 0)
            setOnTabSelectedListener {
                hasRadio = it == 0
            }
        }
    }

    /**
     * An audio prompt turns music on; without one, music is turned off only if already decided.
     * For example, a config with audio has set hasRadio to true, and prompts without audio then
     * set it to false and select index 1.
     */
    private fun updateAudioSettings(prompts: ArrayList<Prompt>) {
        if (prompts.any { it.type == PromptType.AUDIO }) {
            hasRadio = true
        } else if (hasRadio != null) {
            hasRadio = false
        }
        hasRadio?.let {
            mBinding.tabMusic.updateSelection(if (it) 0 else 1)
        }
    }

    private fun updateTextSettings(prompts: ArrayList<Prompt>) {
        prompts.find { it.type == PromptType.TEXT }?.let { textConfig ->
            mBinding.etPrompt.setText(textConfig.content ?: "")
        }
    }

    /**
     * A single image prompt supplies up to two images, to slots 1 and 2. Otherwise the first image
     * of each of the first two prompts fills slots 1 and 2. With no image prompts nothing changes.
     */
    private fun updateImageSettings(prompts: ArrayList<Prompt>) {
        val imagePrompts = prompts.filter { it.type == PromptType.IMAGE }

        if (imagePrompts.size == 1) {
            handleSingleImagePrompt(imagePrompts[0])
        } else {
            handleMultipleImagePrompts(imagePrompts)
        }
    }

    private fun handleSingleImagePrompt(prompt: Prompt) {
        prompt.srcImgs?.let { srcImgs ->
            srcImgs.getOrNull(0)?.let { uri ->
                tempView?.updatePhoto(1, uri)
            }
            srcImgs.getOrNull(1)?.let { uri ->
                tempView?.updatePhoto(2, uri)
            }
            // The button is enabled whenever the prompt has an image list, even an empty one.
            updateCreateBtnState(true)
        }
    }

    private fun handleMultipleImagePrompts(prompts: List<Prompt>) {
        prompts.getOrNull(0)?.let { prompt ->
            prompt.srcImgs?.firstOrNull()?.let { uri ->
                tempView?.updatePhoto(1, uri)
                updateCreateBtnState(true)
            }
        }

        prompts.getOrNull(1)?.let { prompt ->
            prompt.srcImgs?.firstOrNull()?.let { uri ->
                tempView?.updatePhoto(2, uri)
                updateCreateBtnState(true)
            }
        }
    }

    /**
     * Only png, jpeg and webp images are placed in the slot and enable create; the upload event is
     * tracked in both cases.
     */
    private fun handleSelectedMedia(uri: Uri) {
        Logger.d("Selected URI: $uri")
        val mimeType = uri.getMimeType()
        val isImageFormatSupport = arrayOf("image/png", "image/jpeg", "image/webp").contains(mimeType)
        if (!isImageFormatSupport) {
            ToastUtils.show(R.string.unsupport_image_format)
        }
        trackUploadImageEvent(uri, mimeType, isImageFormatSupport)
        if (isImageFormatSupport) {
            updateCreateBtnState(true)
            tempView?.updatePhoto(photoId, uri.toString())
        }
    }

    /**
     * Clears the frame first, because the loading and error views share it and each lazy view can
     * have only one parent.
     */
    private fun showLoading() {
        mBinding.flStateView.run {
            removeAllViews()
            loadingView.layoutParams = centerParams
            addView(loadingView)
            isVisible = true
        }
    }

    private fun showError() {
        mBinding.flStateView.run {
            removeAllViews()
            addView(errorDataView)
            isVisible = true
        }
    }

    private fun showSuccess() {
        mBinding.flStateView.run {
            isVisible = false
        }
    }

    /**
     * While loading, the label gives way to the progress bar; the price returns only if its text
     * is non-empty.
     */
    private fun updateCreateButtonLoading(isLoading: Boolean) {
        mBinding.apply {
            clCreate.isEnabled = !isLoading
            pbCreate.isVisible = isLoading
            tvCreate.isVisible = !isLoading
            tvPoints.isVisible = !isLoading && !tvPoints.text.isNullOrEmpty()
        }
    }

    /**
     * Submits only when the view returns a non-empty photo result. The prompt is sent only while
     * its field is visible, and merge only when the music tab is shown and music is on; missing
     * ids become empty strings.
     */
    private fun createTask() {
        tempView?.let { templateView ->
            templateView.getPhotoResult()?.takeIf { it.isNotEmpty() }?.let { photoResult ->
                viewModel.createTask(
                    requireContext(),
                    photoArray = photoResult,
                    templateId = templateId ?: "",
                    scene = scene ?: "",
                    templatesName = templateName,
                    prompt = mBinding.etPrompt.takeIf { it.isVisible }?.text?.toString(),
                    useMerge = mBinding.tabMusic.isVisible && hasRadio == true,
                    aspectRatio = aspectRatio,
                    count = sampleCount,
                    inspirationId = creation_id
                ) { eventName, properties ->
                    trackEvent(eventName) { properties(this) }
                }
            }

        }
    }

    /**
     * Four tabs for one to four outputs. Selection starts at sampleCount - 1, so the argument
     * default of 1 selects the first tab.
     */
    private fun initNumTab() {
        mBinding.tabNum.apply {
            updateTabAndTitle(
                arrayOf(
                    TabItemModel(0, "1"),
                    TabItemModel(0, "2", true),
                    TabItemModel(0, "3", true),
                    TabItemModel(0, "4", true)
                ),
                getString(R.string.sample_count)
            )

            updateSelection(sampleCount - 1)
            setOnTabSelectedListener { batchNum ->
                handleNumTabSelection(batchNum)
            }
        }

        updateCredit(sampleCount)
    }

    /**
     * Registers the result observer before navigating, using the fragment's own lifecycle, so the
     * user info refresh after the products page closes reaches observeUserState.
     */
    private fun toProduct() {
        navController().getResultLiveData<String>("PAY_RESULT_CLOSED")
            ?.observe(this) {
                mUserViewModel.getUserinfo()
            }
        navController().navigateToProductsFromTemplateTool()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here so the fields are set before the view is created.
        initArguments()
        // The class annotation opts out of automatic page-view tracking, so the screen is reported
        // here once per creation.
        SensorsDataAPI.sharedInstance().trackViewScreen(this)
    }

    /**
     * Removes tempView and the shared state views from their parents before the binding goes away,
     * so both can be added to the next view.
     */
    override fun onDestroyView() {
        cleanupTempView()
        mBinding.flStateView.removeAllViews()
        super.onDestroyView()
    }

    /**
     * tempView is dropped only here, because it is kept across view recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        tempView = null
    }

    /**
     * Runs on the IO dispatcher because loading the bitmap blocks; no event is sent when the size
     * cannot be read.
     */
    private fun trackUploadImageEvent(uri: Uri, mimeType: String?, isSuccess: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            // 获取图片宽高
            getImageInfoFromUri(requireContext(), uri)?.let {
                val width = it.first
                val height = it.second
                Logger.d("upload_image: $width x $height")
                trackEvent("upload_image") {
                    put("click_page", "templates/$scene")
                    put("is_success", "$isSuccess")
                    put("fail_reason", if (isSuccess) "" else "格式不支持")
                    put("upload_time", "${System.currentTimeMillis()}")
                    put("image_resolution", "${width}x${height}")
                    put("pic_type", mimeType)
                }
            }
        }
    }

    /**
     * Glide decodes the full image; if that throws, BitmapFactory reads only the bounds from the
     * stream. Returns null if both fail or no stream opens; BitmapFactory reports -1 sizes when it
     * cannot decode.
     */
    private fun getImageInfoFromUri(context: Context, uri: Uri): Pair<Int, Int>? {
        return try {
            // 1. 尝试通过 Glide 获取宽高
            val bitmap = Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit()
                .get()
            Pair(bitmap.width, bitmap.height)
        } catch (e: Throwable) {
            // 2. Glide 失败时，降级使用 BitmapFactory
            try {
                context.contentResolver?.openInputStream(uri)?.use {
                    val options = BitmapFactory.Options().apply {
                        inJustDecodeBounds = true
                    }
                    BitmapFactory.decodeStream(it, null, options)
                    Pair(options.outWidth, options.outHeight)
                }
            } catch (e: Throwable) {
                null // 再次失败则返回 null
            }
        }
    }

    companion object {
        const val ASPECT_RATIO_16_9 = "16:9"
        const val ASPECT_RATIO_1_1 = "1:1"
        const val ASPECT_RATIO_9_16 = "9:16"

        const val TAG = "TemplateToolFragment_TAG"
    }

    /**
     * Inflated once without a parent and reused across loads; the retry button reruns initData.
     */
    private val errorDataView: View by lazy {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_view_error, null, false)

        view.findViewById<TextView>(R.id.tvFailure)?.setText(R.string.load_fail)

        view.findViewById<View>(R.id.tvRetry)?.setIntervalClickListener {
            initData()
        }
        return@lazy view
    }

    private val loadingView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_view_loading, null, false)
    }

    /**
     * Applied only to the loading view, centring it in flStateView.
     */
    private val centerParams: FrameLayout.LayoutParams by lazy {
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
    }

}
