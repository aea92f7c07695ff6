/*
 * Runs the image-to-video creation screen: the user fills up to two image slots, writes a prompt,
 * picks duration, resolution and off-peak options, then starts a task. Images come from the system
 * photo picker, are filtered to supported types and sent to a crop screen, and the crop result
 * list comes back through a navigation result key and is stored in vm. Screen state lives in vm,
 * while model, plan, trial count and layout height are read from or reported to a view model
 * shared with the parent fragment. The pickers are registered in onAttach, before the view exists,
 * and everything tied to the view is wired in onViewCreated. Several option buttons, and the
 * create button for free-plan users of one model, open the products page.
 */
package com.brivetia.creatortool

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brivetia.analytics.tracks.ProductsTracks
import com.brivetia.base.ui.BaseFragment
import com.brivetia.base.ui.activity.ExternalLinkWebViewActivity
import com.brivetia.base.ui.dialog.CustomDialogFactory
import com.brivetia.base.ui.dialog.LoadingDialogHelper
import com.brivetia.creatortool.bean.Resolution
import com.brivetia.creatortool.databinding.FragmentImgVideoBinding
import com.brivetia.creatortool.util.NoFocusLinkMovementMethod
import com.brivetia.creatortool.util.isSupportedImage
import com.brivetia.creatortool.util.showTipBubble
import com.brivetia.creatortool.view.RadioGroupConstraintLayout
import com.brivetia.creatortool.vm.CreatorToolSharedVM
import com.brivetia.creatortool.vm.ImgVideoVM
import com.brivetia.log.VLog
import com.brivetia.model.ModelVersion
import com.brivetia.model.PlanType
import com.brivetia.navigation.PickImage
import com.brivetia.navigation.navController
import com.brivetia.utils.PackageUtils
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.extension.flowCollect
import com.brivetia.utils.extension.viewLifecycleOwnerMain
import com.brivetia.utils.extension.viewLifecycleOwnerMain
import com.brivetia.utils.extension.setThrottledClickListener
import com.brivetia.utils.extension.startActivity
import app.ids.ColorIds
import tracking.Trackers
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Page title that the Sensors analytics SDK reports for this fragment.
 */
@SensorsDataFragmentTitle(title = "create/image2video")
class ImgVideoFragment :
    BaseFragment<FragmentImgVideoBinding>(R.layout.fragment_img_video) {

    /**
     * Owned by the parent fragment, so every child fragment that asks the same parent gets this
     * same instance and shares its state.
     */
    internal val sharedViewModel: CreatorToolSharedVM by viewModels({ requireParentFragment() })

    /**
     * Scoped to this fragment alone, so the slot, prompt and option state is dropped with it.
     */
    internal val vm: ImgVideoVM by viewModels()

    /**
     * Keyed by how many images the picker may return: 1 maps to the single picker and 2 to the
     * multi picker limited to two items. pickImage chooses the key.
     */
    private val pickMap = LinkedHashMap<Int, ActivityResultLauncher<PickVisualMediaRequest>>()

    /**
     * Launchers must be registered before the fragment is created, so they are registered here
     * rather than in onViewCreated. Each result is handed on inside viewLifecycleOwnerMain.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        pickMap[1] = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) {
            viewLifecycleOwnerMain {
                cropPickedUri(this@ImgVideoFragment, it)
            }
        }
        // The multi picker is capped at two because the screen has only two image slots.
        pickMap[2] =
            registerForActivityResult(
                ActivityResultContracts.PickMultipleVisualMedia(
                    maxItems = 2
                )
            ) { uris ->
                viewLifecycleOwnerMain {
                    cropPickedUris(this@ImgVideoFragment, uris)
                }
            }
    }

    /**
     * The order matters. The binding gets both view models before the pickers, prompt and options
     * are wired, and every observer uses viewLifecycleOwner so it stops with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shareVM = sharedViewModel
        binding.vm = vm
        initImgPicker()
        initEdit()
        initOptions()
        // The trial count is copied into vm each time the shared value changes, and model changes
        // are forwarded so vm can switch to the new model version.
        sharedViewModel.trialLiveData.observe(viewLifecycleOwner) {
            vm.trailCounts = it
        }
        sharedViewModel.modelLiveData.observe(viewLifecycleOwner) {
            vm.switchModel(it.modelVersion)
        }
        // Each collector object takes the fragment so it can reach its views and view models.
        // Exceptions from this collection are swallowed without logging.
        flowCollect {
            try {
                sharedViewModel.recreateTaskState.collect(TaskTypeCollector(this@ImgVideoFragment))
            } catch (e: Exception) {
                // collection errors are ignored here
            }

        }
        // Same pattern as the collector above, but a failure is logged as a warning.
        flowCollect {
            try {

                sharedViewModel.clearTaskState.collect(StepHeightCollector(this@ImgVideoFragment))
            } catch (e: Exception) {
                VLog.w(TAG, "clearTaskState collect error: $e")
            }

        }
        // Nothing happens until slot 0 holds an image with an origin URI. The keyboard is hidden
        // before either the dialog or the loading view appears.
        binding.clCreate.setThrottledClickListener {
            if (vm.pickImage0LiveData.value?.originUri == null) {
                return@setThrottledClickListener
            }
            val insetsController = WindowCompat.getInsetsController(requireActivity().window, it)
            insetsController.hide(WindowInsetsCompat.Type.ime())
            // Only for model V3_0 with a FREE plan and fewer than one trial left; a missing trial
            // count counts as 0. In that case an upgrade dialog replaces task creation and the
            // click ends there.
            if (ModelVersion.V3_0 == sharedViewModel.currentModel()?.modelVersion
                && (sharedViewModel.trialLiveData.value
                    ?: 0) < 1 && PlanType.FREE == sharedViewModel.planTypeLiveData.value
            ) {
                CustomDialogFactory.CustomDialogBuilder().apply {
                    title(ContextCompat.getString(requireContext(), R.string.c_need_upgrade))
                    message(ContextCompat.getString(requireContext(), R.string.c_need_upgrade_content_free))
                    leftText(ContextCompat.getString(requireContext(), R.string.c_need_upgrade_btn_got_it))
                    rightText(
                        ContextCompat.getString(
                            requireContext(),
                            R.string.c_need_upgrade_btn_upgrade
                        )
                    )
                    // The dialog is three quarters of the screen width; for example, 1080 px wide
                    // gives 810 px.
                    width((resources.displayMetrics.widthPixels * 0.75f).toInt())
                    onRightClick {
                        Trackers.products().upgradeDialogUpgradeClick()
                        navController().navigateToProductsFromCreatorTool()
                    }
                    onLeftClick {
                        Trackers.products().upgradeDialogGotItClick()
                    }
                }.show()
                return@setThrottledClickListener
            }
            // The loading dialog is shown first, and task creation then runs inside
            // viewLifecycleOwnerMain.
            LoadingDialogHelper.showLoadingOnCurrentActivity()
            viewLifecycleOwnerMain {
                CreateTaskHandler.createTask(this@ImgVideoFragment)
            }
        }
        // Receives the image list that the crop screen returns under this key. A null result is
        // ignored.
        navController().getResultLiveData<ArrayList<PickImage>>("CropArgs_img_result_uris")
            ?.observe(viewLifecycleOwner) { result ->
                // 安全地处理nullable结果
                val imageList = result ?: return@observe

                // The stored result is removed once read so it is handled a single time.
                navController().removeResult("CropArgs_img_result_uris")

                vm.setPickImageList(imageList)

                // The credit is refreshed only when at least one image came back; an empty list
                // still replaces the slots but leaves the credit alone.
                if (imageList.isNotEmpty()) {
                    vm.updateCredit(true)
                }
            }
    }

    /**
     * Tapping an empty slot opens the picker, and tapping a filled one reopens the crop screen
     * with the current slots. Slot 1 stays inert until slot 0 has an image.
     */
    private fun initImgPicker() {
        binding.ivImg0.setThrottledClickListener {
            if (vm.pickImage0LiveData.value == null) {
                pickImage()
            } else {
                cropImages()
            }
        }
        // Clearing slot 0 also clears the credit, while clearing slot 1 leaves the credit as it
        // is.
        binding.ivImgRemove0.setThrottledClickListener {
            vm.pickImage0LiveData.postValue(null)
            vm.creditLiveData.postValue(null)
        }
        binding.ivImg1.setThrottledClickListener {
            if (vm.pickImage0LiveData.value?.originUri == null) {
                return@setThrottledClickListener
            }
            if (vm.pickImage1LiveData.value?.originUri == null) {
                pickImage()
            } else {
                cropImages()
            }
        }
        binding.ivImgRemove1.setThrottledClickListener {
            vm.pickImage1LiveData.postValue(null)
        }
        // The swap needs an image in slot 1; when slot 1 is empty the click does nothing.
        binding.ivImgSwitch.setThrottledClickListener {
            if (vm.pickImage0LiveData.value?.originUri == null) {
                if (vm.pickImage1LiveData.value?.originUri == null) {
                    return@setThrottledClickListener
                }
            }
            if (vm.pickImage1LiveData.value?.originUri == null) {
                return@setThrottledClickListener
            }
            // If slot 0 is empty, the image moves into slot 0 by this swap, so the credit is
            // refreshed.
            if (vm.pickImage1LiveData.value != null && vm.pickImage0LiveData.value == null) {
                vm.updateCredit(true)
            }
            // postValue applies later on the main thread, so both reads happen before either
            // write. For example, slots (A, B) become (B, A) without using a half-updated value.
            val temp = vm.pickImage0LiveData.value
            vm.pickImage0LiveData.postValue(vm.pickImage1LiveData.value)
            vm.pickImage1LiveData.postValue(temp)
        }
    }


    /**
     * Sets up the prompt field: a hint made of an icon and a tappable help link, focus handling,
     * and height updates as the line count changes.
     */
    private fun initEdit() {
        // A custom movement method lets the link span in the hint receive taps.
        binding.etPrompt.setMovementMethod(NoFocusLinkMovementMethod())

        binding.etPrompt.setHint(SpannedString(SpannableStringBuilder().apply {
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_white_edit)
            // The icon is sized to 16 dp, rounded to the nearest pixel. For example, at density
            // 2.75, 16 × 2.75 + 0.5 = 44.5, which truncates to 44 px.
            drawable?.setBounds(
                0,
                0,
                (16f * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt(),
                (16f * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt()
            )
            // The placeholder text is drawn as the icon because the ImageSpan covers exactly its
            // characters. The drawable must exist, or the !! throws.
            val imageSpan = ImageSpan(drawable!!)
            val imageStart = length
            append("<img/>")
            val imageEnd = length
            setSpan(imageSpan, imageStart, imageEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            append(ContextCompat.getString(requireContext(), R.string.c_ref_hint_1))
            // Tapping the link opens an in-app web view. The draw state shows the link in brand
            // blue with no underline.
            val linkSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    activity!!.startActivity<ExternalLinkWebViewActivity>("endpoint" to "https://docs.example/reference-tips")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(
                        requireContext(),
                        ColorIds.brand_blue,
                    )
                    ds.isUnderlineText = false
                }
            }
            // The link span covers only the second hint string, from its start offset to the end
            // of the builder.
            val start = length
            append(ContextCompat.getString(requireContext(), R.string.c_ref_hint_2))
            setSpan(linkSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }))
        // Gaining focus closes the options panel without a height update of its own. The height
        // update below runs on every focus change, whether focus is gained or lost.
        binding.etPrompt.setOnFocusChangeListener { v, hasFocus ->
            VLog.d(TAG, "etPrompt hasFocus:$hasFocus")
            if (hasFocus) {
                openCloseOption(false)
            }
            sharedViewModel.updateUIHeight(1)
        }
        // The last line count seen is kept in this local variable, so layout and height update
        // only when the count changes. For example, going from 1 to 2 lines triggers them, while
        // typing within 2 lines does not.
        var currentLines = 0
        vm.promptLiveData.observe(viewLifecycleOwner) {
            val lines = binding.etPrompt.lineCount
            VLog.d(TAG, "lines: $lines, currentLines:$currentLines")
            if (currentLines != lines) {
                currentLines = lines
                binding.etPrompt.requestLayout()
                sharedViewModel.updateUIHeight(1)
            }
        }
    }

    /**
     * Wires the options panel: its open and close rules, the duration and resolution radios with
     * their cross-limits, the tip bubbles, the off-peak switch, and the buttons that lead to
     * purchase.
     */
    private fun initOptions() {
        // When the shared bottom-sheet value becomes 4, the panel closes and the height is
        // reported.
        sharedViewModel.bottomSheetLiveData.observe(viewLifecycleOwner) {
            if (it == 4) {
                openCloseOption(false, true)
            }
        }
        // Focus is cleared and the keyboard hidden before the panel toggles, so the prompt and the
        // panel do not compete for space.
        binding.ivOptions.setThrottledClickListener { v ->
            val option = binding.scroll.isVisible
            VLog.i(TAG, "option: $option")
            if (binding.etPrompt.hasFocus()) {
                binding.etPrompt.clearFocus()
            }
            val insetsController = WindowCompat.getInsetsController(requireActivity().window, v)
            insetsController.hide(WindowInsetsCompat.Type.ime())
            openCloseOption(!binding.scroll.isVisible, true)
        }
        // A duration of 8 forces the 720 radio and shows a toast if it is not already selected.
        vm.durationLiveData.observe(viewLifecycleOwner) {
            if (it == 8 && !binding.rg720.isChecked) {
                binding.rg720.isChecked = true
                ToastUtils.showResId(R.string.c_only_support_720)
            }
        }
        // Moves the radios to match vm's resolution. Any other value leaves them unchanged.
        vm.resolutionLiveData.observe(viewLifecycleOwner) {
            VLog.d(TAG, "resolution: $it")
            when (it) {
                Resolution.SPEED -> {
                    binding.rgSpeed.isChecked = true
                }

                Resolution.R720P -> {
                    binding.rg720.isChecked = true
                }

                Resolution.R1080P -> {
                    binding.rg1080.isChecked = true
                }

                else -> {}
            }
        }
        // The speed and 1080 choices move an 8s selection back to 4s with a toast, so 8s remains
        // possible only with 720. Each choice is then posted to vm.
        binding.rgResolution.setOnCheckedChangeListener(object :
            RadioGroupConstraintLayout.OnCheckedChangeListener {
            override fun onCheckedChanged(
                group: RadioGroupConstraintLayout,
                checkedId: Int,
            ) {
                if (checkedId == R.id.rgSpeed) {
                    if (binding.rg8s.isChecked) {
                        binding.rg4s.isChecked = true
                        ToastUtils.showResId(R.string.c_only_support_4s)
                    }
                    vm.resolutionLiveData.postValue(Resolution.SPEED)
                } else if (checkedId == R.id.rg720) {
                    vm.resolutionLiveData.postValue(Resolution.R720P)
                } else if (checkedId == R.id.rg1080) {
                    if (binding.rg8s.isChecked) {
                        binding.rg4s.isChecked = true
                        ToastUtils.showResId(R.string.c_only_support_4s)
                    }
                    vm.resolutionLiveData.postValue(Resolution.R1080P)
                }
            }
        })
        binding.ivDurationTip.setThrottledClickListener {
            this@ImgVideoFragment.showTipBubble(it, R.string.c_option_tip_duration)
        }
        binding.ivResolutionTip.setThrottledClickListener {
            this@ImgVideoFragment.showTipBubble(it, R.string.c_option_tip_resolution)
        }
        binding.ivAmplitudeTip.setThrottledClickListener {
            this@ImgVideoFragment.showTipBubble(it, R.string.c_option_tip_amplitude)
        }
        // On any plan other than ULTIMATE the switch is forced back off with a toast. The tracking
        // event fires on every change.
        binding.switchOffPeak.setOnCheckedChangeListener { buttonView, isChecked ->
            if (PlanType.ULTIMATE != sharedViewModel.planTypeLiveData.value) {
                binding.switchOffPeak.isChecked = false
                ToastUtils.showResId(R.string.c_option_off_peak_toast)
            }
            Trackers.creator().options().offPeakSwitchClick()
        }
        binding.ivOffPeakTip.setThrottledClickListener {
            this@ImgVideoFragment.showTipBubble(it, R.string.c_option_tip_off_peak)
        }
        flowCollect {
            sharedViewModel.currentPageState.collect(OptionCountCollector(this@ImgVideoFragment))
        }
        flowCollect {
            sharedViewModel.keyboardState.collect(OptionToggleCollector(this@ImgVideoFragment))
        }
        // The 8s, 720 and 1080 buttons and btn2 to btn4 share one pattern. Each logs a click
        // tagged with the current model version, and btn2 to btn4 share the AMOUNT element. An
        // unknown or missing model skips the log, but the products page still opens.
        binding.btn8s.setThrottledClickListener {
            when (sharedViewModel.modelLiveData.value?.modelVersion) {
                ModelVersion.V1_5 -> {
                    Trackers.products().click(
                        ProductsTracks.ReferElement.BTN_15_8,
                        ProductsTracks.ReferPage.P_IMAGE2VIDEO
                    )
                }
                ModelVersion.V2_0 -> {
                    Trackers.products().click(
                        ProductsTracks.ReferElement.BTN_20_8,
                        ProductsTracks.ReferPage.P_IMAGE2VIDEO
                    )
                }
                ModelVersion.V3_0 -> {
                    Trackers.products().click(
                        ProductsTracks.ReferElement.BTN_30_8,
                        ProductsTracks.ReferPage.P_IMAGE2VIDEO
                    )
                }
                else -> {
                }
            }
            buyVip()
        }
        binding.btn720.setThrottledClickListener {
            when (sharedViewModel.modelLiveData.value?.modelVersion) {
                ModelVersion.V1_5 -> {
                    Trackers.products().click(
                        ProductsTracks.ReferElement.BTN_15_720,
                        ProductsTracks.ReferPage.P_IMAGE2VIDEO
                    )
                }
                ModelVersion.V2_0 -> {
                    Trackers.products().click(
                        ProductsTracks.ReferElement.BTN_20_720,
                        ProductsTracks.ReferPage.P_IMAGE2VIDEO
                    )
                }
                ModelVersion.V3_0 -> {
                    Trackers.products().click(
                        ProductsTracks.ReferElement.BTN_30_720,
                        ProductsTracks.ReferPage.P_IMAGE2VIDEO
                    )
                }
                else -> {
                }
            }
            buyVip()
        }
        binding.btn1080.setThrottledClickListener {
            when (sharedViewModel.modelLiveData.value?.modelVersion) {
                ModelVersion.V1_5 -> {
                    Trackers.products().click(
                        ProductsTracks.ReferElement.BTN_15_1080,
                        ProductsTracks.ReferPage.P_IMAGE2VIDEO
                    )
                }
                ModelVersion.V2_0 -> {
                    Trackers.products().click(
                        ProductsTracks.ReferElement.BTN_20_1080,
                        ProductsTracks.ReferPage.P_IMAGE2VIDEO
                    )
                }
                ModelVersion.V3_0 -> {
                    Trackers.products().click(
                        ProductsTracks.ReferElement.BTN_30_1080,
                        ProductsTracks.ReferPage.P_IMAGE2VIDEO
                    )
                }
                else -> {
                }
            }
            buyVip()
        }
        binding.btn2.setThrottledClickListener {
            when (sharedViewModel.modelLiveData.value?.modelVersion) {
                ModelVersion.V1_5 -> {
                    Trackers.products().click(
                        ProductsTracks.ReferElement.BTN_15_AMOUNT,
                        ProductsTracks.ReferPage.P_IMAGE2VIDEO
                    )
                }
                ModelVersion.V2_0 -> {
                    Trackers.products().click(
                        ProductsTracks.ReferElement.BTN_20_AMOUNT,
                        ProductsTracks.ReferPage.P_IMAGE2VIDEO
                    )
                }
                ModelVersion.V3_0 -> {
                    Trackers.products().click(
                        ProductsTracks.ReferElement.BTN_30_AMOUNT,
                        ProductsTracks.ReferPage.P_IMAGE2VIDEO
                    )
                }
                else -> {
                }
            }
            buyVip()
        }
        binding.btn3.setThrottledClickListener {
            when (sharedViewModel.modelLiveData.value?.modelVersion) {
                ModelVersion.V1_5 -> {
                    Trackers.products().click(
                        ProductsTracks.ReferElement.BTN_15_AMOUNT,
                        ProductsTracks.ReferPage.P_IMAGE2VIDEO
                    )
                }
                ModelVersion.V2_0 -> {
                    Trackers.products().click(
                        ProductsTracks.ReferElement.BTN_20_AMOUNT,
                        ProductsTracks.ReferPage.P_IMAGE2VIDEO
                    )
                }
                ModelVersion.V3_0 -> {
                    Trackers.products().click(
                        ProductsTracks.ReferElement.BTN_30_AMOUNT,
                        ProductsTracks.ReferPage.P_IMAGE2VIDEO
                    )
                }
                else -> {
                }
            }
            buyVip()
        }
        binding.btn4.setThrottledClickListener {
            when (sharedViewModel.modelLiveData.value?.modelVersion) {
                ModelVersion.V1_5 -> {
                    Trackers.products().click(
                        ProductsTracks.ReferElement.BTN_15_AMOUNT,
                        ProductsTracks.ReferPage.P_IMAGE2VIDEO
                    )
                }
                ModelVersion.V2_0 -> {
                    Trackers.products().click(
                        ProductsTracks.ReferElement.BTN_20_AMOUNT,
                        ProductsTracks.ReferPage.P_IMAGE2VIDEO
                    )
                }
                ModelVersion.V3_0 -> {
                    Trackers.products().click(
                        ProductsTracks.ReferElement.BTN_30_AMOUNT,
                        ProductsTracks.ReferPage.P_IMAGE2VIDEO
                    )
                }
                else -> {
                }
            }
            buyVip()
        }
        // This second listener on the same switch also logs and opens the products page for plans
        // other than ULTIMATE.
        binding.switchOffPeak.setThrottledClickListener {
            if (PlanType.ULTIMATE != sharedViewModel.planTypeLiveData.value) {
                binding.switchOffPeak.isChecked = false
                Trackers.products().click(
                    ProductsTracks.ReferElement.BTN_OFFPEAK,
                    ProductsTracks.ReferPage.P_IMAGE2VIDEO
                )
                buyVip()
            }
        }
    }

    private fun buyVip() {
        VLog.d(TAG, "go to buy vip")
        navController().navigateToProductsFromCreatorTool()
    }

    /**
     * Returns early when the panel is already in the requested state, so the height is reported
     * only on a real change. For example, openCloseOption(false, true) while the panel is hidden
     * does nothing.
     */
    internal fun openCloseOption(open: Boolean, updateHeight: Boolean = false) {
        if (open && binding.scroll.isVisible || !open && binding.scroll.isGone) {
            return
        }
        binding.scroll.isVisible = open
        if (updateHeight) {
            sharedViewModel.updateUIHeight(1)
        }
    }

    /**
     * With both slots filled, the crop screen opens instead of a picker. With both empty, key 2
     * lets the user pick two images. With one slot filled, key 1 allows a single image.
     */
    private fun pickImage() {
        var type = if (vm.pickImage0LiveData.value != null && vm.pickImage1LiveData.value != null) {
            cropImages()
            return
        } else {
            2
        }
        if (vm.pickImage0LiveData.value != null || vm.pickImage1LiveData.value != null) {
            type = 1
        }
        VLog.d(TAG, "pickImage count: $type")
        pickMap[type]?.launch(PickVisualMediaRequest(mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Called with no URIs, it reopens cropping for the current slots. Unsupported URIs are dropped
     * with one toast. For example, three URIs with one unsupported leave two usable ones.
     */
    internal fun cropImages(vararg uris: Uri, index: Int = 0) {
        val totalCrop = uris.size
        val arrayList = ArrayList<Uri>()
        uris.forEach {
            if (requireContext().isSupportedImage(it)) {
                arrayList.add(it)
            }
        }
        val new = arrayList.toTypedArray()
        if (totalCrop > new.size) {
            ToastUtils.showResId(R.string.c_not_support_image_type)
        }
        var image0: PickImage? = null
        var image1: PickImage? = null
        // k walks the new URIs: a filled slot keeps its image, and each empty slot takes the next
        // URI. If slot 0 is filled and slot 1 is empty, slot 1 gets the first URI.
        var k = 0
        if (vm.pickImage0LiveData.value != null) {
            image0 = vm.pickImage0LiveData.value
        } else {
            val uri = new.getOrNull(k)

            if (uri != null) {
                image0 = PickImage(uri)
                k++
            }
        }
        if (vm.pickImage1LiveData.value != null) {
            image1 = vm.pickImage1LiveData.value
        } else {
            val uri = new.getOrNull(k)
            if (uri != null) {
                image1 = PickImage(uri)
            }
        }
        // When no slot has an image, there is nothing to crop and the crop screen does not open.
        if (image0 == null && image1 == null) {
            return
        }
        // Both slots, the starting index and the current model's version are passed to the crop
        // screen.
        viewLifecycleOwnerMain {
            navController().navigateToImageCrop(
                image0, image1, index, sharedViewModel.currentModel()?.modelVersion?.version
            )
        }
    }

    companion object {
        /**
         * Log tag for every VLog call in this fragment.
         */
        private const val TAG = "ImgVideoFragment"
    }
}
