/*
 * Builds the text-to-video creation screen: a prompt box with an icon-and-link hint, a collapsible
 * options panel for style, duration, resolution and off-peak mode, a create button and several
 * purchase buttons. User choices are written into the fragment-scoped TextVideoVM, while the
 * parent-scoped CreatorToolSharedVM supplies the current model, plan type and trial count and
 * emits page, keyboard, recreate and clear events that collector objects receive along with this
 * fragment. onViewCreated binds both view models to the layout before initEdit and initOptions
 * attach listeners and observers, and LiveData observers use viewLifecycleOwner. Opening or
 * closing the options panel goes through openCloseOption, which can also ask the shared model to
 * recompute the UI height.
 */
package com.brivetia.creatortool

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brivetia.analytics.tracks.ProductsTracks.ReferElement.BTN_15_1080
import com.brivetia.analytics.tracks.ProductsTracks.ReferElement.BTN_15_720
import com.brivetia.analytics.tracks.ProductsTracks.ReferElement.BTN_15_8
import com.brivetia.analytics.tracks.ProductsTracks.ReferElement.BTN_15_AMOUNT
import com.brivetia.analytics.tracks.ProductsTracks.ReferElement.BTN_20_1080
import com.brivetia.analytics.tracks.ProductsTracks.ReferElement.BTN_20_720
import com.brivetia.analytics.tracks.ProductsTracks.ReferElement.BTN_20_8
import com.brivetia.analytics.tracks.ProductsTracks.ReferElement.BTN_20_AMOUNT
import com.brivetia.analytics.tracks.ProductsTracks.ReferElement.BTN_30_1080
import com.brivetia.analytics.tracks.ProductsTracks.ReferElement.BTN_30_720
import com.brivetia.analytics.tracks.ProductsTracks.ReferElement.BTN_30_8
import com.brivetia.analytics.tracks.ProductsTracks.ReferElement.BTN_30_AMOUNT
import com.brivetia.analytics.tracks.ProductsTracks.ReferPage.P_TEXT2VIDEO
import com.brivetia.base.ui.BaseFragment
import com.brivetia.base.ui.activity.ExternalLinkWebViewActivity
import com.brivetia.base.ui.dialog.CustomDialogFactory
import com.brivetia.base.ui.dialog.LoadingDialogHelper
import com.brivetia.creatortool.bean.Resolution.R1080P
import com.brivetia.creatortool.bean.Resolution.R720P
import com.brivetia.creatortool.bean.Resolution.SPEED
import com.brivetia.creatortool.bean.Style
import com.brivetia.creatortool.databinding.FragmentTxtVideoBinding
import com.brivetia.creatortool.util.NoFocusLinkMovementMethod
import com.brivetia.creatortool.util.showTipBubble
import com.brivetia.creatortool.view.RadioGroupConstraintLayout
import com.brivetia.creatortool.vm.CreatorToolSharedVM
import com.brivetia.creatortool.vm.TextVideoVM
import com.brivetia.log.VLog
import com.brivetia.model.ModelVersion.V1_5
import com.brivetia.model.ModelVersion.V2_0
import com.brivetia.model.ModelVersion.V3_0
import com.brivetia.model.PlanType.FREE
import com.brivetia.model.PlanType.ULTIMATE
import com.brivetia.navigation.navController
import com.brivetia.utils.PackageUtils
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.extension.launchActivity
import com.brivetia.utils.extension.viewLifecycleOwnerMain
import com.brivetia.utils.extension.flowCollect
import com.brivetia.utils.extension.setThrottledClickListener
import com.brivetia.utils.extension.viewLifecycleOwnerMain
import app.ids.ColorIds
import tracking.TrackerProvider
import kotlin.jvm.internal.Ref

/**
 * The annotation gives the analytics SDK the page title under which this fragment is reported.
 */
@SensorsDataFragmentTitle(title = "create/text2video")
class TxtVideoFragment : BaseFragment<FragmentTxtVideoBinding>(R.layout.fragment_txt_video) {

    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share this
     * instance; requireParentFragment throws if the fragment has no parent.
     */
    internal val sharedViewModel: CreatorToolSharedVM by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Scoped to this fragment alone; it holds the prompt, options and credit estimate for this
     * screen.
     */
    internal val vm: TextVideoVM by viewModels()

    /**
     * Only logs and pops back through the navigation controller; the purchase buttons call it
     * after recording their tracking event.
     */
    private fun buyVip() {
        VLog.d(TAG, "go to buy vip")
        navController().goBack()
    }

    /**
     * Sets up the prompt box: a rich hint, two text watchers, focus handling and the random-idea
     * button.
     */
    private fun initEdit() {
        // A link-aware movement method is needed so taps on the clickable span inside the hint
        // reach it.
        binding.etPrompt.movementMethod = NoFocusLinkMovementMethod()
        val hintSpan = SpannableStringBuilder()
        val drawable = ContextCompat.getDrawable(requireContext(), DrawableRes.ic_white_edit)
        // The icon is sized to 16dp in pixels, rounded to nearest: at density 3.0, 16 * 3 + 0.5 =
        // 48.5, which truncates to 48px for both width and height.
        drawable?.setBounds(
            0,
            0,
            (PackageUtils.application.resources.displayMetrics.density * 16 + 0.5f).toInt(),
            (16 * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt()
        )
        val imageSpan = ImageSpan(drawable!!)
        // The image span covers the placeholder characters, so the hint shows the icon in their
        // place.
        hintSpan.append("<img/>", imageSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        hintSpan.append(ContextCompat.getString(requireContext(), StringRes.c_ref_hint_1))
        // The second hint segment opens the external web view activity, passing the target under
        // the "endpoint" extra.
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity!!.launchActivity(
                    ExternalLinkWebViewActivity::class.java,
                    "endpoint" to "https://docs.example/docx/prompt-reference"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The link is drawn in the brand colour with the default underline removed.
                ds.color = ContextCompat.getColor(requireContext(), ColorIds.brand_blue)
                ds.isUnderlineText = false
            }
        }
        // Only this appended segment carries the click span, so only that part of the hint reacts
        // to taps.
        hintSpan.append(
            ContextCompat.getString(requireContext(), StringRes.c_ref_hint_2),
            clickSpan,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // SpannedString copies the builder, so the hint is an immutable snapshot of the spans
        // built above.
        binding.etPrompt.hint = SpannedString(hintSpan)

        // Captured by the listener below, this flag makes the idea icon disappear on the first
        // text change only, whether typed or set from code.
        var firstTextChange = true
        binding.etPrompt.addTextChangedListener {
            if (firstTextChange) {
                firstTextChange = false
                binding.ivIdea.visibility = View.GONE
            }
            // Every edit is mirrored into the view model; a null Editable is stored as an empty
            // string.
            vm.promptLiveData.value = it?.toString() ?: ""
        }
        // Typing a prompt into the empty box asks for the estimate; clearing it drops the estimate.
        binding.etPrompt.addTextChangedListener(TxtVideoFragmentTextWatcher(Ref.BooleanRef().apply { element = true }, this))
        // Gaining focus closes the options panel without its own height update; the height update
        // below runs on every focus change, gained or lost.
        binding.etPrompt.setOnFocusChangeListener { view, b ->
            VLog.d(TAG, "etPrompt hasFocus:" + b)
            if (b) openCloseOption(false)
            sharedViewModel.updateUIHeight(2)
        }

        // Throttled so repeated taps do not request several random ideas at once.
        binding.ivIdea.setThrottledClickListener {
            vm.randomIdea(requireContext())
        }

    }

    /**
     * Wires the options panel, the create button, the purchase buttons and the observers that keep
     * the radio buttons and style cards in step with the view model.
     */
    private fun initOptions() {
        sharedViewModel.bottomSheetLiveData.observe(viewLifecycleOwner) {
            // A bottom-sheet value of 4 closes the options panel and updates the height.
            if (it == 4) {
                openCloseOption(false, true)
            }
        }
        // Toggles the panel from its current visibility, clears prompt focus first so the focus
        // listener does not reopen logic against it, and hides the keyboard.
        binding.ivOptions.setThrottledClickListener {
            VLog.i(TAG, "option: " + (binding.scroll.visibility == View.VISIBLE))
            if (binding.etPrompt.hasFocus()) binding.etPrompt.clearFocus()
            openCloseOption(binding.scroll.visibility != View.VISIBLE, true)
            WindowCompat.getInsetsController(requireActivity().window, it).hide(WindowInsetsCompat.Type.ime())
        }
        vm.durationLiveData.observe(viewLifecycleOwner) {
            // A duration of 8 is allowed only at 720P, so the 720 button is forced on with a
            // toast; that check then posts R720P through the resolution listener.
            if (it == 8 && !binding.rg720.isChecked) {
                binding.rg720.isChecked = true
                ToastUtils.showResId(StringRes.c_only_support_720)
            }
        }
        // Reflects the resolution value back onto the radio buttons so the UI follows changes made
        // in the view model.
        vm.resolutionLiveData.observe(viewLifecycleOwner) {
            VLog.d(TAG, "resolution: $it")
            when (it) {
                SPEED -> {
                    binding.rgSpeed.isChecked = true
                }

                R720P -> binding.rg720.isChecked = true
                R1080P -> binding.rg1080.isChecked = true
                else -> {}
            }
        }
        // Maps the checked button to a resolution; speed and 1080 both fall back from 8s to 4s,
        // keeping 8s paired with 720P only. For example, choosing 1080 while 8s is checked
        // switches to 4s, shows a toast and posts R1080P.
        binding.rgResolution.setOnCheckedChangeListener(object :
            RadioGroupConstraintLayout.OnCheckedChangeListener {
            override fun onCheckedChanged(
                group: RadioGroupConstraintLayout,
                checkedId: Int
            ) {
                when (checkedId) {
                    ViewIds.rgSpeed -> {
                        if (binding.rg8s.isChecked) {
                            binding.rg4s.isChecked = true
                            ToastUtils.showResId(StringRes.c_only_support_4s)
                        }
                        // postValue applies on the main thread later, so reading
                        // resolutionLiveData.value straight after still returns the old
                        // resolution.
                        vm.resolutionLiveData.postValue(SPEED)
                    }

                    ViewIds.rg720 -> vm.resolutionLiveData.postValue(R720P)

                    ViewIds.rg1080 -> {
                        if (binding.rg8s.isChecked) {
                            binding.rg4s.isChecked = true
                            ToastUtils.showResId(StringRes.c_only_support_4s)
                        }
                        vm.resolutionLiveData.postValue(R1080P)
                    }
                }
            }

        })
        // Each style card sets the style and then asks the view model to recompute the credit
        // cost.
        binding.rbStyleGeneral.setThrottledClickListener {
            vm.styleLiveData.postValue(Style.GENERAL)
            vm.updateCredit()
        }
        binding.rbStyleAnimation.setThrottledClickListener {
            vm.styleLiveData.postValue(Style.ANIMATION)
            vm.updateCredit()
        }
        // Each tip icon shows its bubble anchored to the tapped icon.
        binding.ivStyleTip.setThrottledClickListener {
            showTipBubble(it, StringRes.c_option_tip_style)
        }
        binding.ivDurationTip.setThrottledClickListener {
            showTipBubble(it, StringRes.c_option_tip_duration)
        }
        binding.ivResolutionTip.setThrottledClickListener {
            showTipBubble(it, StringRes.c_option_tip_resolution)
        }
        binding.ivAmplitudeTip.setThrottledClickListener {
            showTipBubble(it, StringRes.c_option_tip_amplitude)
        }
        // Any change to the switch, including the reset made by its click listener below, posts
        // the new state.
        binding.switchOffPeak.setOnCheckedChangeListener { buttonView, isChecked ->
            VLog.d(TAG, "isChecked: $isChecked")
            vm.offPeakLiveData.postValue(isChecked)
        }
        binding.ivOffPeakTip.setThrottledClickListener {
            showTipBubble(it, StringRes.c_option_tip_off_peak)
        }
        binding.clCreate.setThrottledClickListener {
            // Creation needs a non-empty prompt and a known credit value; otherwise the tap does
            // nothing.
            if (vm.promptLiveData.value.isNullOrEmpty() || vm.creditLiveData.value == null) {
                return@setThrottledClickListener
            }
            WindowCompat.getInsetsController(requireActivity().window, it).hide(WindowInsetsCompat.Type.ime())
            // 3.0且非高级会员免费用户提示需要升级付费
            if (V3_0 == sharedViewModel.currentModel()?.modelVersion && (sharedViewModel.trialLiveData.value
                    ?: 0) < 1 && FREE == sharedViewModel.planTypeLiveData.value
            ) {
                // Shown when the model is V3_0, the trial count is below 1 (a missing count counts
                // as 0) and the plan is FREE; the task is not created in that case. The dialog is
                // 75% of screen width, for example 810px on a 1080px screen.
                CustomDialogFactory.CustomDialogBuilder().apply {
                    setTitle(ContextCompat.getString(requireContext(), StringRes.c_need_upgrade))
                    setMessage(ContextCompat.getString(requireContext(), StringRes.c_need_upgrade_content_free))
                    setLeftText(ContextCompat.getString(requireContext(), StringRes.c_need_upgrade_btn_got_it))
                    setRightText(ContextCompat.getString(requireContext(), StringRes.c_need_upgrade_btn_upgrade))
                    setWidth((resources.displayMetrics.widthPixels * 0.75f).toInt())
                    // Upgrade records its click and leaves the screen; "got it" only records its
                    // click and keeps the dialog's default dismissal.
                    setRightCallback {
                        TrackerProvider.productsTracker().trackUpgradeClick()
                        navController().goBack()
                    }
                    setLeftCallback {
                        TrackerProvider.productsTracker().trackGotItClick()
                    }
                }.show()
                return@setThrottledClickListener
            }
            // The loading dialog is raised before task creation starts so it covers that step.
            LoadingDialogHelper.showLoadingOnCurrentActivity()
            viewLifecycleOwnerMain {
                createTaskFromOptions()
            }
        }
        flowCollect {
            // Page-state events go to OptionCountCollector and keyboard events to
            // OptionToggleCollector, each with this fragment.
            sharedViewModel.currentPageState.collect(OptionCountCollector(this@TxtVideoFragment))
        }
        flowCollect {
            sharedViewModel.keyboardState.collect(OptionToggleCollector(this@TxtVideoFragment))
        }
        // The chosen style card gets the checked background and the other the unchecked one; any
        // other style leaves both as they are.
        vm.styleLiveData.observe(viewLifecycleOwner) {
            VLog.d(TAG, "style: $it")
            when (it) {
                Style.GENERAL -> {
                    binding.flStyleGeneral.background =
                        ContextCompat.getDrawable(requireContext(), DrawableRes.selector_option_card_checked)
                    binding.flStyleAnimation.background =
                        ContextCompat.getDrawable(requireContext(), DrawableRes.selector_option_card_uncheck)
                }

                Style.ANIMATION -> {
                    binding.flStyleAnimation.background =
                        ContextCompat.getDrawable(requireContext(), DrawableRes.selector_option_card_checked)
                    binding.flStyleGeneral.background =
                        ContextCompat.getDrawable(requireContext(), DrawableRes.selector_option_card_uncheck)
                }

                else -> {}
            }
        }

        /* 购买次数 */
        binding.btn8s.setThrottledClickListener {
            // Each purchase button records an element matching the current model version; an
            // unknown or missing version records nothing but still calls buyVip.
            when (sharedViewModel.modelLiveData.value?.modelVersion) {
                V1_5 -> TrackerProvider.productsTracker().trackBuyClick(BTN_15_8, P_TEXT2VIDEO)
                V2_0 -> TrackerProvider.productsTracker().trackBuyClick(BTN_20_8, P_TEXT2VIDEO)
                V3_0 -> TrackerProvider.productsTracker().trackBuyClick(BTN_30_8, P_TEXT2VIDEO)
                else -> {}
            }
            buyVip()
        }
        binding.btn720.setThrottledClickListener {
            when (sharedViewModel.modelLiveData.value?.modelVersion) {
                V1_5 -> TrackerProvider.productsTracker().trackBuyClick(BTN_15_720, P_TEXT2VIDEO)
                V2_0 -> TrackerProvider.productsTracker().trackBuyClick(BTN_20_720, P_TEXT2VIDEO)
                V3_0 -> TrackerProvider.productsTracker().trackBuyClick(BTN_30_720, P_TEXT2VIDEO)
                else -> {}
            }
            buyVip()
        }
        binding.btn1080.setThrottledClickListener {
            when (sharedViewModel.modelLiveData.value?.modelVersion) {
                V1_5 -> TrackerProvider.productsTracker().trackBuyClick(BTN_15_1080, P_TEXT2VIDEO)
                V2_0 -> TrackerProvider.productsTracker().trackBuyClick(BTN_20_1080, P_TEXT2VIDEO)
                V3_0 -> TrackerProvider.productsTracker().trackBuyClick(BTN_30_1080, P_TEXT2VIDEO)
                else -> {}
            }
            buyVip()
        }
        // btn2, btn3 and btn4 all record the same AMOUNT element for a given model version.
        binding.btn2.setThrottledClickListener {
            when (sharedViewModel.modelLiveData.value?.modelVersion) {
                V1_5 -> TrackerProvider.productsTracker().trackBuyClick(BTN_15_AMOUNT, P_TEXT2VIDEO)
                V2_0 -> TrackerProvider.productsTracker().trackBuyClick(BTN_20_AMOUNT, P_TEXT2VIDEO)
                V3_0 -> TrackerProvider.productsTracker().trackBuyClick(BTN_30_AMOUNT, P_TEXT2VIDEO)
                else -> {}
            }
            buyVip()
        }
        binding.btn3.setThrottledClickListener {
            when (sharedViewModel.modelLiveData.value?.modelVersion) {
                V1_5 -> TrackerProvider.productsTracker().trackBuyClick(BTN_15_AMOUNT, P_TEXT2VIDEO)
                V2_0 -> TrackerProvider.productsTracker().trackBuyClick(BTN_20_AMOUNT, P_TEXT2VIDEO)
                V3_0 -> TrackerProvider.productsTracker().trackBuyClick(BTN_30_AMOUNT, P_TEXT2VIDEO)
                else -> {}
            }
            buyVip()
        }
        binding.btn4.setThrottledClickListener {
            when (sharedViewModel.modelLiveData.value?.modelVersion) {
                V1_5 -> TrackerProvider.productsTracker().trackBuyClick(BTN_15_AMOUNT, P_TEXT2VIDEO)
                V2_0 -> TrackerProvider.productsTracker().trackBuyClick(BTN_20_AMOUNT, P_TEXT2VIDEO)
                V3_0 -> TrackerProvider.productsTracker().trackBuyClick(BTN_30_AMOUNT, P_TEXT2VIDEO)
                else -> {}
            }
            buyVip()
        }
        binding.switchOffPeak.setThrottledClickListener {
            // Off-peak is kept only for ULTIMATE plans; for others the switch is turned back off,
            // which also posts false through the checked-change listener, and the click is tracked
            // either way.
            if (ULTIMATE != sharedViewModel.planTypeLiveData.value) {
                binding.switchOffPeak.isChecked = false
                ToastUtils.showResId(StringRes.c_option_off_peak_toast)
            }
            TrackerProvider.eventTracker().optionTracker().trackOffPeakClick()
        }
    }

    /**
     * Defers the change to viewLifecycleOwnerMain and does nothing if the view is detached.
     */
    internal fun openCloseOption(open: Boolean, updateUiHeight: Boolean = false) {
        viewLifecycleOwnerMain {
            if (isViewAttached()) {
                // Returns early when the panel is already in the requested state, so no height
                // update is sent in that case.
                if (open && binding.scroll.visibility == View.VISIBLE || !open && binding.scroll.visibility == View.GONE) return@viewLifecycleOwnerMain
                binding.scroll.visibility = if (open) View.VISIBLE else View.GONE
                if (updateUiHeight) {
                    sharedViewModel.updateUIHeight(2)
                }
            }
        }
    }

    /**
     * The binding variables must be set before initEdit and initOptions, which read and write
     * through the same view models.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shareVM = sharedViewModel
        binding.vm = vm
        initEdit()
        initOptions()

        sharedViewModel.trialLiveData.observe(viewLifecycleOwner) {
            // Keeps the screen's view model in step with the shared trial count used for pricing
            // and checks.
            vm.trailCounts = it
        }
        // Each model change switches the view model to that model's version.
        sharedViewModel.modelLiveData.observe(viewLifecycleOwner) {
            VLog.i(TAG, "***model changed:" + it.model)
            vm.switchModel(it.modelVersion)
        }
        flowCollect {
            try {
                // Recreate-task events go to TaskOptionsCollector; an exception ends this
                // collection.
                sharedViewModel.recreateTaskState.collect(TaskOptionsCollector(this@TxtVideoFragment))
            } catch (e: Exception) {

            }
        }

        flowCollect {
            try {
                // Clear-task events go to HeightUpdateCollector; an exception ends this collection
                // and is logged as a warning.
                sharedViewModel.clearTaskState.collect(HeightUpdateCollector(this@TxtVideoFragment))
            } catch (e: Exception) {
                VLog.w(TAG, "clearTaskState collect error: $e")
            }
        }
    }

    companion object {
        /**
         * Tag used for every log line from this fragment.
         */
        private const val TAG = "TxtVideoFragment"
    }

}
