/*
 * Drives the screen for building a video from reference images plus a text prompt: users pick
 * images, send them through a crop screen, type a prompt and choose options before starting a
 * task. Picked images come back from the crop screen into RefVideoVM, and its list observer feeds
 * PickImgAdapter. A trailing add tile is appended or removed by QuickAdapterHelper depending on
 * the current model's image limit. Model, plan, trial count, page state and layout height live in
 * CreatorToolSharedVM, owned by the parent fragment. Launchers are registered in onAttach and the
 * views are wired in onViewCreated, with adapter and drag references released in onDestroyView.
 */
package com.brivetia.creatortool

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextWatcher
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
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import com.chad.library.adapter4.QuickAdapterHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brivetia.analytics.tracks.ProductsTracks
import com.brivetia.base.ui.BaseFragment
import com.brivetia.base.ui.activity.ExternalLinkWebViewActivity
import com.brivetia.base.ui.dialog.CustomDialogFactory
import com.brivetia.base.ui.dialog.LoadingDialogHelper
import com.brivetia.creatortool.adapter.PickDrag
import com.brivetia.creatortool.adapter.PickImgAdapter
import com.brivetia.creatortool.adapter.PickImgAddAdapter
import com.brivetia.creatortool.bean.Resolution
import com.brivetia.creatortool.databinding.FragmentRefVideoBinding
import com.brivetia.creatortool.util.NoFocusLinkMovementMethod
import com.brivetia.creatortool.util.isSupportedImage
import com.brivetia.creatortool.util.showTipBubble
import com.brivetia.creatortool.view.RadioGroupConstraintLayout
import com.brivetia.creatortool.vm.CreatorToolSharedVM
import com.brivetia.creatortool.vm.RefVideoVM
import com.brivetia.log.VLog
import com.brivetia.model.ModelVersion
import com.brivetia.model.PlanType
import com.brivetia.navigation.PickImage
import com.brivetia.navigation.navController
import com.brivetia.utils.PackageUtils
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.extension.launchActivity
import com.brivetia.utils.extension.flowCollect
import com.brivetia.utils.extension.viewLifecycleOwnerMain
import com.brivetia.utils.extension.viewLifecycleOwnerMain
import com.brivetia.utils.extension.setThrottledClickListener
import app.ids.ColorIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tracking.TrackerProvider

/**
 * Page title reported by the analytics SDK for this fragment.
 */
@SensorsDataFragmentTitle(title = "create/charcter2video")
class RefVideoFragment :
    BaseFragment<FragmentRefVideoBinding>(LayoutIds.fragment_ref_video) {

    companion object {
        private const val TAG = "RefVideoFragment"
    }

    /**
     * Scoped to the parent fragment rather than this one, so its state outlives this fragment's
     * own ViewModel and is shared with anything else that asks the parent for it.
     */
    internal val sharedViewModel: CreatorToolSharedVM by viewModels(ownerProducer = {
        requireParentFragment()
    })

    /**
     * Scoped to this fragment; holds the picked images, prompt, duration, resolution and credit
     * estimate.
     */
    internal val vm: RefVideoVM by viewModels()

    /**
     * Wraps pickAdapter so the add tile can be attached after the image items; rebuilt in
     * initPickAdapter for every new view and set to null in onDestroyView.
     */
    private var helper: QuickAdapterHelper? = null

    /**
     * Drag-to-reorder helper for the image grid; reattached or detached as the shared page state
     * changes.
     */
    private var pickDrag: PickDrag? = null

    /**
     * Runs with the current item count. A positive count shows the grid, appends the add tile once
     * and drops it again at the model's limit: with V1_5 and 3 images the tile is added, then
     * cleared. A zero count clears the credit estimate instead. Either way the shared layout
     * height is recomputed.
     */
    private val pickAdapter = PickImgAdapter {
        VLog.d(TAG, "pic count: $it")
        if (it > 0) {
            if (binding.clEmpty.isVisible) {
                binding.clEmpty.isInvisible = true
                binding.gridPics.isVisible = true
            }
            if (helper?.afterAdapterList?.isEmpty() == true) {
                helper?.addAfterAdapter(pickAddAdapter)
            }
            if (it >= maxImgCount()) {
                helper?.clearAfterAdapters()
            }
        } else {
            vm.creditLiveData.postValue(null)
        }
        sharedViewModel.updateUIHeight(0)
    }
    /**
     * Single tile placed after the images that opens the picker.
     */
    private val pickAddAdapter = PickImgAddAdapter()

    /**
     * Keyed by how many more images may be chosen: key 1 is the single-item picker and keys 2 to 7
     * are multi-pickers with that cap.
     */
    private val pickMap = mutableMapOf<Int, ActivityResultLauncher<PickVisualMediaRequest>>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Activity result launchers have to be registered before the fragment reaches STARTED, and
        // onAttach meets that requirement.
        pickMap[1] = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                cropImages(arrayOf(uri))
            } else {
                VLog.d(TAG, "no media picked")
            }
        }
        // PickMultipleVisualMedia only accepts a maximum above one, so the multi-pickers begin at
        // 2 and a count of one uses the single picker above.
        for (i in 2..7) {
            pickMap[i] = registerForActivityResult(
                ActivityResultContracts.PickMultipleVisualMedia(
                    i
                )
            ) { uris ->
                if (uris.isNotEmpty()) {
                    // take(i) keeps the result within the cap even if the picker returns more
                    // items.
                    cropImages(uris.take(i).toTypedArray())
                } else {
                    VLog.d(TAG, "no media picked")
                }
            }
        }
    }

    /**
     * The adapters are fields and outlive the view, so the grid's adapter and the view-bound
     * helpers are released before the view goes away.
     */
    override fun onDestroyView() {
        helper = null
        pickDrag = null
        binding.gridPics.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data binding variables used by the layout's expressions.
        binding.shareVM = sharedViewModel
        binding.vm = vm

        initPickAdapter()
        initEdit()
        initOptions()

        // Mirrors the shared trial count into the local VM so the local VM can read it.
        sharedViewModel.trialLiveData.observe(viewLifecycleOwner) {
            vm.trailCounts = it
        }
        // Every model change is forwarded so the local VM can adapt its options.
        sharedViewModel.modelLiveData.observe(viewLifecycleOwner) {
            vm.switchModel(it.modelVersion)
        }
        flowCollect {
            try {
                // Collected for the view's lifetime; exceptions thrown while collecting end the
                // collection without a log.
                sharedViewModel.recreateTaskState.collect(RefVideoFragmentSetOptionValuesCollector(this@RefVideoFragment))
            } catch (e: Exception) {
                // collection errors are ignored
            }
        }

        // clear data task close
        flowCollect {
            try {
                // Same pattern as above, except that a collection error is logged as a warning.
                sharedViewModel.clearTaskState.collect(RefVideoFragmentClearStateCollector(this@RefVideoFragment))
            } catch (e: Exception) {
                VLog.w(TAG, "clearTaskState collect error: $e")
            }
        }

        // The crop screen hands back the final image list under this key.
        navController().getResultLiveData<List<PickImage>>("CropArgs_ref_result_uris")
            ?.observe(viewLifecycleOwner) {
                // Any non-null list passes this check, including an empty one. The result is
                // removed right away so that a later observation does not apply it a second time.
                if (it?.size != null) { // update list
                    navController().removeResult("CropArgs_ref_result_uris")
                    vm.setPickImageList(it.toMutableList())
                    if (binding.etPrompt.text?.isNotBlank() == true) {
                        // The credit estimate is refreshed only when a prompt is already typed.
                        vm.updateCredit(true)
                    }
                }
            }
    }

    private fun buyVip() {
        VLog.d(TAG, "go to buy vip")
        // Opens the product purchase screen from the creator tool.
        navController().navigateToProductsFromCreatorTool()
    }

    /**
     * Opens the crop screen with every image picked so far, using the cropped path when there is
     * one and the original URI otherwise, plus the newly picked URIs. index selects which entry
     * the crop screen starts at, and the current model version string is passed along.
     */
    private fun cropImages(uriPair: Array<Uri>, index: Int = 0) {
        val number = uriPair.size
        val uris = uriPair.filter {
            requireContext().isSupportedImage(it)
        }.toTypedArray()
        // Some picked files were dropped: with 3 picked and 1 unsupported, 2 go on to crop and the
        // toast is shown.
        if (number > uris.size) {
            ToastUtils.showResId(StringRes.c_not_support_image_type)
        }

        // With nothing picked before and nothing usable now, there is nothing to crop.
        if (pickAdapter.items.isEmpty() && uris.isEmpty()) {
            return
        }
        navController().navigateToRefCrop(
            arrayListOf(*pickAdapter.items.map { it.cropFilePath ?: it.originUri.toString() }.toTypedArray()),//已经crop过的图片
            arrayListOf(*uris.map { it.toString() }.toTypedArray()),//待pick的图片
            index,
            sharedViewModel.currentModel()?.modelVersion?.version
        )
    }

    private fun initEdit() {
        binding.etPrompt.movementMethod = NoFocusLinkMovementMethod()
        binding.etPrompt.hint = SpannedString(SpannableStringBuilder().apply {
            // The icon is 16dp square, rounded to the nearest pixel: density 3 gives 48.5, which
            // truncates to 48.
            val drawable = ContextCompat.getDrawable(requireContext(), DrawableRes.ic_white_edit)?.apply {
                setBounds(
                    0,
                    0,
                    (PackageUtils.application.resources.displayMetrics.density * 16 + 0.5f).toInt(),
                    (16 * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt()
                )
            }
            // The placeholder text is drawn as the icon, because the span covers exactly the
            // characters appended next.
            val span = ImageSpan(drawable!!)
            var start = length
            append("<img/>")
            setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(ContextCompat.getString(requireContext(), StringRes.c_ref_hint_1))
            // start is moved past the first hint, so only the second hint becomes clickable.
            start = length
            val openWebViewSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Opens the reference guide in the in-app web view activity.
                    launchActivity(
                        activity!!,
                        ExternalLinkWebViewActivity::class.java,
                        "endpoint" to "https://docs.example/docx/ref-video-guide"
                    )
                }

                // Shows the clickable part in the brand color without the default link underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(requireContext(), ColorIds.brand_blue)
                    ds.isUnderlineText = false
                }
            }
            append(ContextCompat.getString(requireContext(), StringRes.c_ref_hint_2))
            setSpan(openWebViewSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })

        // When the editor gains focus the options panel closes without a height update. The shared
        // height is then recomputed on every focus change.
        binding.etPrompt.setOnFocusChangeListener { v, hasFocus ->
            VLog.d(TAG, "etPrompt hasFocus:$hasFocus")
            if (hasFocus) {
                openCloseOption(false)
            }
            sharedViewModel.updateUIHeight(0)
        }

        // Only the first non-blank input in each view lifetime is tracked.
        var first = true
        binding.etPrompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (first && s?.isNotBlank() == true) {
                    first = false
                    TrackerProvider.videoTracker.actionInputPrompt()
                }
            }
        })
        // A prompt typed after the images asks for the estimate; clearing it drops the estimate.
        binding.etPrompt.addTextChangedListener(RefVideoFragmentTextWatcher(kotlin.jvm.internal.Ref.BooleanRef().apply { element = true }, this))
        // 监听行数变化
        var lines = 0
        vm.promptLiveData.observe(viewLifecycleOwner) {
            val newLines = binding.etPrompt.lineCount
            VLog.d(TAG, "lines: $newLines, currentLines:$lines")
            if (lines != newLines) {
                lines = newLines
                binding.etPrompt.requestLayout()
                sharedViewModel.updateUIHeight(0)
            }
        }
    }

    private fun initOptions() {
        // When the shared sheet state equals 4, the options panel closes and the height is
        // recomputed.
        sharedViewModel.bottomSheetLiveData.observe(viewLifecycleOwner) {
            if (it == 4) {
                openCloseOption(false, true)
            }
        }
        binding.ivOptions.setThrottledClickListener {
            VLog.i(TAG, "option isVisible: ${binding.scroll.isVisible}")
            // Focus is cleared first, so the editor's focus listener does not run at the same
            // moment the panel opens.
            if (binding.etPrompt.hasFocus()) {
                binding.etPrompt.clearFocus()
            }
            // Toggles the panel and then hides the keyboard.
            openCloseOption(!binding.scroll.isVisible, true)
            WindowCompat.getInsetsController(requireActivity().window, it).hide(WindowInsetsCompat.Type.ime())
        }

        vm.durationLiveData.observe(viewLifecycleOwner) {
            // An 8-second duration works only with 720p, so the resolution is switched to 720p and
            // the user is told why.
            if (8 == it && !binding.rg720.isChecked) {
                binding.rg720.isChecked = true
                ToastUtils.showResId(StringRes.c_only_support_720)
            }
        }
        // Syncs the radio buttons with the VM's resolution; values outside the three cases are
        // left alone.
        vm.resolutionLiveData.observe(viewLifecycleOwner) {
            VLog.d(TAG, "resolution: $it")
            when (it) {
                Resolution.SPEED -> binding.rgSpeed.isChecked = true
                Resolution.R720P -> binding.rg720.isChecked = true
                Resolution.R1080P -> binding.rg1080.isChecked = true
                else -> Unit
            }
        }
        // Speed and 1080p each force 4 seconds when 8 seconds was checked. Together with the
        // duration observer, this keeps 8 seconds paired with 720p.
        binding.rgResolution.setOnCheckedChangeListener(object : RadioGroupConstraintLayout.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroupConstraintLayout, checkedId: Int) {
                when (checkedId) {
                    ViewIds.rgSpeed -> {
                        if (binding.rg8s.isChecked) {
                            binding.rg4s.isChecked = true
                            ToastUtils.showResId(StringRes.c_only_support_4s)
                        }
                        vm.resolutionLiveData.postValue(Resolution.SPEED)
                    }

                    ViewIds.rg720 -> {
                        vm.resolutionLiveData.postValue(Resolution.R720P)
                    }

                    ViewIds.rg1080 -> {
                        if (binding.rg8s.isChecked) {
                            binding.rg4s.isChecked = true
                            ToastUtils.showResId(StringRes.c_only_support_4s)
                        }
                        vm.resolutionLiveData.postValue(Resolution.R1080P)
                    }
                }
            }
        })
        // Each info icon shows its own tip bubble anchored to the icon.
        binding.ivDurationTip.setThrottledClickListener {
            showTipBubble(it, StringRes.c_option_tip_duration)
        }
        binding.ivResolutionTip.setThrottledClickListener {
            showTipBubble(it, StringRes.c_option_tip_resolution)
        }
        binding.ivAmplitudeTip.setThrottledClickListener {
            showTipBubble(it, StringRes.c_option_tip_amplitude)
        }
        binding.ivOffPeakTip.setThrottledClickListener {
            showTipBubble(it, StringRes.c_option_tip_off_peak)
        }
        // 随机灵感
        binding.ivIdea.setThrottledClickListener {
            // Asks the VM for a random prompt idea.
            vm.randomIdea(requireContext())
        }
        //create
        binding.clCreate.setThrottledClickListener {
            // Creation needs at least one image and a non-empty prompt; without either, the click
            // does nothing.
            val pic = vm.pickImageListLiveData.value
            if (!pic.isNullOrEmpty()) {
                val prompt = vm.promptLiveData.value
                if (!prompt.isNullOrEmpty()) {
                    WindowCompat.getInsetsController(requireActivity().window, it)
                        .hide(WindowInsetsCompat.Type.ime())
                    if (ModelVersion.V3_0 == sharedViewModel.currentModel()?.modelVersion) {
                        // A missing trial count is treated as 0, so a free plan with no trials
                        // left on V3_0 gets the upgrade dialog.
                        val count = sharedViewModel.trialLiveData.value ?: 0
                        if (count < 1 && PlanType.FREE == sharedViewModel.planTypeLiveData.value) {
                            CustomDialogFactory.CustomDialogBuilder().apply {
                                setTitle(ContextCompat.getString(requireContext(), StringRes.c_need_upgrade))
                                setMessage(ContextCompat.getString(requireContext(), StringRes.c_need_upgrade_content_free))
                                setLeftText(ContextCompat.getString(requireContext(), StringRes.c_need_upgrade_btn_got_it))
                                setRightText(ContextCompat.getString(requireContext(), StringRes.c_need_upgrade_btn_upgrade))
                                // The dialog takes three quarters of the screen width.
                                setWidth((resources.displayMetrics.widthPixels * 0.75f).toInt())
                                withRightCallback {
                                    TrackerProvider.tracker.trackUpgradeClick()
                                    navController().navigateToProductsFromCreatorTool()
                                }
                                withLeftCallback {
                                    TrackerProvider.tracker.trackGotItClick()
                                }
                            }.show()
                            // The task is not started while the dialog is up.
                            return@setThrottledClickListener
                        }
                    }
                    // The loading dialog is shown before the task runs on the main thread, tied to
                    // the view's lifecycle.
                    LoadingDialogHelper.showLoadingOnCurrentActivity()
                    viewLifecycleOwnerMain {
                        RefVideoFragmentCreateTask.createTask(this@RefVideoFragment)
                    }
                }
            }
        }

        flowCollect {
            sharedViewModel.currentPageState.collect {
                // When the page state is 0, drag is detached first so it is not attached twice,
                // and then reattached to the grid. Any other state turns drag off.
                if (it == 0) {
                    pickDrag?.itemTouchHelper?.attachToRecyclerView(null)
                    pickDrag?.attachToRecyclerView(binding.gridPics)
                } else {
                    pickDrag?.itemTouchHelper?.attachToRecyclerView(null)
                }
            }
        }

        flowCollect {
            sharedViewModel.keyboardState.collect {
            }
        }

        // Each locked option button logs a click tagged with the current model version and then
        // opens the purchase screen; an unknown model logs nothing but still navigates.
        binding.btn8s.setThrottledClickListener {
            when (sharedViewModel.modelLiveData.value?.modelVersion) {
                ModelVersion.V1_5 -> TrackerProvider.tracker.trackReferClick(
                    ProductsTracks.ReferElement.BTN_15_8,
                    ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                )

                ModelVersion.V2_0 -> TrackerProvider.tracker.trackReferClick(
                    ProductsTracks.ReferElement.BTN_20_8,
                    ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                )

                ModelVersion.V3_0 -> TrackerProvider.tracker.trackReferClick(
                    ProductsTracks.ReferElement.BTN_30_8,
                    ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                )

                else -> Unit
            }
            buyVip()
        }
        binding.btn720.setThrottledClickListener {
            when (sharedViewModel.modelLiveData.value?.modelVersion) {
                ModelVersion.V1_5 -> TrackerProvider.tracker.trackReferClick(
                    ProductsTracks.ReferElement.BTN_15_720,
                    ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                )

                ModelVersion.V2_0 -> TrackerProvider.tracker.trackReferClick(
                    ProductsTracks.ReferElement.BTN_20_720,
                    ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                )

                ModelVersion.V3_0 -> TrackerProvider.tracker.trackReferClick(
                    ProductsTracks.ReferElement.BTN_30_720,
                    ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                )

                else -> Unit
            }
            buyVip()
        }
        binding.btn1080.setThrottledClickListener {
            when (sharedViewModel.modelLiveData.value?.modelVersion) {
                ModelVersion.V1_5 -> TrackerProvider.tracker.trackReferClick(
                    ProductsTracks.ReferElement.BTN_15_1080,
                    ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                )

                ModelVersion.V2_0 -> TrackerProvider.tracker.trackReferClick(
                    ProductsTracks.ReferElement.BTN_20_1080,
                    ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                )

                ModelVersion.V3_0 -> TrackerProvider.tracker.trackReferClick(
                    ProductsTracks.ReferElement.BTN_30_1080,
                    ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                )

                else -> Unit
            }
            buyVip()
        }
        // The three count buttons all log the same amount element for a given model.
        binding.btn2.setThrottledClickListener {
            when (sharedViewModel.modelLiveData.value?.modelVersion) {
                ModelVersion.V1_5 -> TrackerProvider.tracker.trackReferClick(
                    ProductsTracks.ReferElement.BTN_15_AMOUNT,
                    ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                )

                ModelVersion.V2_0 -> TrackerProvider.tracker.trackReferClick(
                    ProductsTracks.ReferElement.BTN_20_AMOUNT,
                    ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                )

                ModelVersion.V3_0 -> TrackerProvider.tracker.trackReferClick(
                    ProductsTracks.ReferElement.BTN_30_AMOUNT,
                    ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                )

                else -> Unit
            }
            buyVip()
        }
        binding.btn3.setThrottledClickListener {
            when (sharedViewModel.modelLiveData.value?.modelVersion) {
                ModelVersion.V1_5 -> TrackerProvider.tracker.trackReferClick(
                    ProductsTracks.ReferElement.BTN_15_AMOUNT,
                    ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                )

                ModelVersion.V2_0 -> TrackerProvider.tracker.trackReferClick(
                    ProductsTracks.ReferElement.BTN_20_AMOUNT,
                    ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                )

                ModelVersion.V3_0 -> TrackerProvider.tracker.trackReferClick(
                    ProductsTracks.ReferElement.BTN_30_AMOUNT,
                    ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                )

                else -> Unit
            }
            buyVip()
        }
        binding.btn4.setThrottledClickListener {
            when (sharedViewModel.modelLiveData.value?.modelVersion) {
                ModelVersion.V1_5 -> TrackerProvider.tracker.trackReferClick(
                    ProductsTracks.ReferElement.BTN_15_AMOUNT,
                    ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                )

                ModelVersion.V2_0 -> TrackerProvider.tracker.trackReferClick(
                    ProductsTracks.ReferElement.BTN_20_AMOUNT,
                    ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                )

                ModelVersion.V3_0 -> TrackerProvider.tracker.trackReferClick(
                    ProductsTracks.ReferElement.BTN_30_AMOUNT,
                    ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                )

                else -> Unit
            }
            buyVip()
        }

        binding.switchOffPeak.setThrottledClickListener {
            // Plans other than ULTIMATE cannot turn on off-peak, so the switch is reset and a
            // toast explains this. The toggle is tracked in both cases.
            if (PlanType.ULTIMATE != sharedViewModel.planTypeLiveData.value) {
                binding.switchOffPeak.isChecked = false
                ToastUtils.showResId(StringRes.c_option_off_peak_toast)
            }
            TrackerProvider.videoTracker.optionTracker.trackOffPeakSwitch()
        }
    }

    private fun initPickAdapter() {
        // Built again for each new view, since onDestroyView clears it.
        helper =
            QuickAdapterHelper.Builder(pickAdapter)
                .build()
        val drag = PickDrag()
        pickDrag = drag
        // Items can be dragged in all four directions by long press, swiping is off, and reorders
        // are reported to pickAdapter.
        drag.attachToRecyclerView(binding.gridPics)
            ?.setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
            ?.setItemViewSwipeEnabled(false)
            ?.setLongPressDragEnabled(true)
            ?.setDataCallback(pickAdapter)

        binding.gridPics.adapter = helper?.adapter
        // pickAdapter keeps its items across view recreation, so the grid and add tile are
        // restored from them before the observer fires.
        if (pickAdapter.itemCount > 0) {
            if (binding.clEmpty.isVisible) {
                binding.clEmpty.isInvisible = true
                binding.gridPics.isVisible = true
            }
            if (pickAdapter.itemCount < 7) {
                if (helper?.afterAdapterList?.isEmpty() == true) {
                    helper?.addAfterAdapter(pickAddAdapter)
                }
            } else {
                helper?.clearAfterAdapters()
            }
        }
        // Each new list replaces the adapter's items and toggles the add tile: with a limit of 7,
        // a list of 7 removes it and a list of 6 keeps one. A null list counts as empty.
        vm.pickImageListLiveData.observe(viewLifecycleOwner) {
            VLog.i(TAG, "pickImageListLiveData==> ${it?.size}")
            if (binding.clEmpty.isVisible && it?.size ?: 0 > 0) {
                binding.clEmpty.isInvisible = true
                binding.gridPics.isVisible = true
            }
            pickAdapter.submitList(it ?: mutableListOf())

            if ((it?.size ?: 0) >= maxImgCount()) {
                helper?.clearAfterAdapters()
            } else {
                if (helper?.afterAdapterList.isNullOrEmpty()) {
                    helper?.addAfterAdapter(pickAddAdapter)
                }
            }
        }
        // Tapping an image reopens the crop screen at that image, with no new picks.
        pickAdapter.setOnItemClickListener { adapter, view, position ->
            cropImages(
                emptyArray(),
                index = position,
            )
        }
        pickAddAdapter.setOnItemClickListener{ adapter, view, position->
            pickImage()
        }
        //img
        binding.btnAddImg.setThrottledClickListener {
            pickImage()
        }
    }

    /**
     * V1_5 allows 3 images; every other model allows 7, and so does an unknown model.
     */
    private fun maxImgCount(): Int {
        return if (ModelVersion.V1_5 == sharedViewModel.modelLiveData.value?.modelVersion) {
            3
        } else {
            7
        }
    }

    /**
     * Runs on the main thread while the view is attached. It does nothing when the panel is
     * already in the requested state; manual also recomputes the shared height.
     */
    internal fun openCloseOption(open: Boolean, manual: Boolean = false) {
        viewLifecycleOwnerMain {
            if (isViewAttached()) {
                if (if (open) binding.scroll.isVisible else binding.scroll.isGone) return@viewLifecycleOwnerMain
                binding.scroll.isVisible = open
                if (manual) {
                    sharedViewModel.updateUIHeight(0)
                }
            }
        }
    }

    private fun pickImage() {
        // Counts only items that have an original URI.
        val count = pickAdapter.items.sumOf {
            if (it.originUri != null) 1 else 0
        }
        // The remaining slots select the launcher: with a limit of 3 and one image, slots = 2 and
        // the multi-picker capped at 2 opens. Nothing opens once the limit is reached.
        if (count < maxImgCount()) {
            val number = maxImgCount() - count
            VLog.d(TAG, "pickImage count: $number")
            // Launch the photo picker and let the user choose only images.
            pickMap[number]?.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }
    }
}
