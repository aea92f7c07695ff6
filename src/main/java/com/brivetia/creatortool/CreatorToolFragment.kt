/*
 * Runs the creator-tool screen: a paged, pull-to-refresh list of tasks, and a bottom sheet with
 * three input pages in a ViewPager2 driven by a tab indicator. Row actions from the task adapter
 * come in through five TaskActionListener lambdas and go to the re-prompt, HD upscale, cancel,
 * cover and upgrade handlers. onViewCreated sets up the flow collectors, the keyboard insets
 * handling and the observers; on the first init it loads trials and models on a background
 * coroutine. The first model given to modelLiveData applies the arguments and starts the first
 * list load. Fetched pages go through updateTasks, which appends rows, sets the refresh footer and
 * picks the empty view, using the shared flags isFirstLoadData and lastTaskRequestResult.
 */
package com.brivetia.creatortool

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.brivetia.base.ui.BaseFragment
import com.brivetia.base.ui.dialog.CustomDialogFactory
import com.brivetia.base.ui.view.GradientSpan
import com.brivetia.base.ui.view.LinePagerIndicator
import com.brivetia.creatortool.adapter.TaskAdapter
import com.brivetia.creatortool.adapter.VP2Adapter
import com.brivetia.creatortool.databinding.FragmentCreatorToolBinding
import com.brivetia.creatortool.util.getUserCacheDir
import com.brivetia.creatortool.vm.CreatorToolSharedVM
import com.brivetia.creatortool.vm.CreatorToolVM
import com.brivetia.log.VLog
import com.brivetia.model.Creation
import com.brivetia.model.ModelVersion
import com.brivetia.model.PlanType
import com.brivetia.model.PromptType
import com.brivetia.model.Task
import com.brivetia.model.TaskState
import com.brivetia.navigation.navController
import com.brivetia.utils.PackageUtils
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.ColorResolver
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.extension.viewLifecycleOwnerIO
import com.brivetia.utils.extension.requestIO
import com.brivetia.utils.extension.viewLifecycleOwnerIO
import com.brivetia.utils.extension.requestIO
import com.brivetia.utils.extension.viewLifecycleOwnerMain
import com.brivetia.utils.extension.flowCollect
import com.brivetia.utils.extension.setThrottledClickListener
import com.brivetia.utils.extension.withContextMain
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.TaskActionListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import app.ids.ColorIds
import tracker.TrackerHub
import java.util.Objects

/**
 * ================================================
 * @File: CreatorToolFragment
 * @Description: 创作工具
 * ================================================
 */
class CreatorToolFragment : BaseFragment<FragmentCreatorToolBinding>(LayoutIds.fragment_creator_tool, true, true, true, true) {
    /**
     * Both vm and sharedViewModel come from viewModels(), so both belong to this fragment and keep
     * their state when only the view is recreated.
     */
    internal val vm: CreatorToolVM by viewModels()
    /**
     * Set in initBottomSheet and cleared in onDestroyView, so no BottomSheetBehavior tied to a
     * destroyed view is kept.
     */
    internal var behavior: BottomSheetBehavior<View>? = null
    internal val sharedViewModel: CreatorToolSharedVM by viewModels()
    /**
     * Bottom navigation-bar inset, written by the insets listener and read by the IME animation
     * callback. It stays 0 until the first insets dispatch.
     */
    private var navigationBarHeight = 0
    /**
     * Tab labels indexed by pager position 0 to 2. The navigator's getCount returns 3, so this
     * array must hold at least three entries.
     */
    private val titles = arrayOf(
        StringRes.c_type_ref,
        StringRes.c_type_img,
        StringRes.c_type_txt,
    )
    /**
     * Each listener forwards the row position, task and creation to its handler below. They are
     * fields so the same instances go to the adapter.
     */
    private val rePromptListener: TaskActionListener = TaskActionListener { position, task, creation -> onRePrompt(position, task, creation) }
    private val upgradeListener: TaskActionListener = TaskActionListener { position, task, creation -> onUpgrade(position, task, creation) }
    private val hdListener: TaskActionListener = TaskActionListener { position, task, creation -> onHd(position, task, creation) }
    private val cancelListener: TaskActionListener = TaskActionListener { position, task, creation -> onCancel(position, task, creation) }
    private val coverListener: TaskActionListener = TaskActionListener { position, task, creation -> onCover(position, task, creation) }
    /**
     * Built on first access, after sharedViewModel can be reached. The adapter is a fragment field
     * and outlives the view, which is why onDestroyView detaches it from rvTasks.
     */
    internal val adapter: TaskAdapter by lazy {
        TaskAdapter(
            rePromptListener,
            hdListener,
            cancelListener,
            coverListener,
            upgradeListener,
            sharedViewModel.planTypeLiveData
        )
    }

    /**
     * A null task is ignored. Otherwise the cancel runs in a coroutine started through
     * viewLifecycleOwnerIO, so it is tied to the view's lifecycle.
     */
    private fun onCancel(position: Int, task: Task?, creation: Creation?) {
        Objects.toString(task)
        task ?: return
        viewLifecycleOwnerIO {
            cancelTaskAction(task, position)
        }
    }

    /**
     * Only a task in TaskState.SUCCESS that has a creation opens the cover video. Any other state,
     * or a null creation, does nothing.
     */
    private fun onCover(position: Int, task: Task?, creation: Creation?) {
        Objects.toString(task)
        task ?: return
        if (task.state == TaskState.SUCCESS && creation != null) {
            viewLifecycleOwnerMain {
                coverTaskAction(creation, task)
            }
        }
    }

    /**
     * The upscale flow needs both the task and its creation; if either is null the tap does
     * nothing.
     */
    private fun onHd(position: Int, task: Task?, creation: Creation?) {
        Objects.toString(task)
        task ?: return
        creation ?: return
        viewLifecycleOwnerIO {
            showHdUpscaleDialog(task, creation)
        }
    }

    /**
     * Every tap leads to the products screen, whatever the row's task and creation are.
     */
    private fun onUpgrade(position: Int, task: Task?, creation: Creation?) {
        Objects.toString(task)
        navController().navigateToProductsFromCreatorTool()
    }

    /**
     * Re-prompting happens only if the task's model version is in the loaded model list. If any
     * prompt is of type MATERIAL, a dialog shows first, and only its right button goes on to
     * recreate. Null input or prompts count as no material, so the task is recreated at once.
     */
    private fun onRePrompt(position: Int, task: Task?, creation: Creation?) {
        Objects.toString(task)
        task ?: return
        // With an empty modelList, for example before getModels has finished, any returns false
        // and the toast is shown.
        val isSupport = sharedViewModel.modelList.any {
            task.settings?.modelVersion == it.modelVersion.version
        }
        if (!isSupport) {
            ToastUtils.showResId(StringRes.c_model_not_support)
            return
        }
        if (task.input?.prompts?.any { it.type == PromptType.MATERIAL } == true) {
            val dialogBuilder = CustomDialogFactory.CustomDialogBuilder()
            dialogBuilder.setMessage(ContextCompat.getString(requireContext(), StringRes.c_material_content))
            dialogBuilder.setRightText(ContextCompat.getString(requireContext(), StringRes.c_out_of_credits_btn_got_it))
            // The dialog is 70% of the screen width: a 1080 px wide screen gives 756 px.
            dialogBuilder.setWidth((resources.displayMetrics.widthPixels * 0.7f).toInt())
            dialogBuilder.withRightCallback { onRePromptConfirm(task, creation) }
            dialogBuilder.show()
            return
        }
        recreateTaskAction(task, creation)
    }

    private fun onRePromptConfirm(
        task: Task,
        creation: Creation?
    ) {
        recreateTaskAction(task, creation)
    }

    /**
     * The tracker receives an empty string as the creation id when the creation is null. The
     * tracking call is made before the shared VM is asked to recreate the task.
     */
    private fun recreateTaskAction(task: Task, creation: Creation?) {
        TrackerHub.instance().recreateTracker().trackRecreate(task.id, creation?.id ?: "")
        sharedViewModel.recreate(task)
    }

    /**
     * This wrapper and the two below hand the fragment itself to helper functions, so the helpers
     * can work on its views and scopes.
     */
    private suspend fun cancelTaskAction(task: Task, position: Int) {
        cancelTaskAndNotify(this, task, position)
    }

    private fun coverTaskAction(creation: Creation, task: Task) {
        openCoverVideo(this, creation, task)
    }

    private suspend fun showHdUpscaleDialog(task: Task, creation: Creation) {
        HdUpscaleListener.runHdUpscale(this, task, creation)
    }

    /**
     * The stored subscription plan is posted, or PlanType.FREE when there is no user info or no
     * plan, so the planTypeLiveData handed to the adapter has a value. postValue delivers it later
     * on the main thread. The cache is cleaned once per fragment creation, not on each view
     * recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedViewModel.planTypeLiveData.postValue(AppPreferences.getUserInfo()?.subsPlan ?: PlanType.FREE)
        cleanCache()
    }

    /**
     * The per-user cache directory is deleted recursively in a background request, and the outcome
     * is logged. Nothing happens if the directory does not exist.
     */
    private fun cleanCache() {
        requestIO {
            val cacheDir = requireContext().getUserCacheDir()
            if (cacheDir.exists()) {
                val success = cacheDir.deleteRecursively()
                VLog.i(tag = TAG, log = "clean crop cacheDir: $success")
            }
        }
    }

    /**
     * These references are cleared before super.onDestroyView, while the binding can still be
     * reached. This way the destroyed views stop pointing at the adapters and listeners that the
     * fragment keeps.
     */
    override fun onDestroyView() {
        behavior = null
        binding.vpContainer.adapter = null
        binding.rvTasks.adapter = null
        binding.refresh.setOnRefreshListener(null)
        binding.refresh.setOnLoadMoreListener(null)
        super.onDestroyView()
    }

    /**
     * The order matters: binding variables come first, then the flow collectors, the insets
     * handling, the observers and the list and sheet setup. The first-init loading comes last,
     * once everything it updates is in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vm = vm
        binding.shareVM = sharedViewModel
        // Task-creation results go to a collector object that holds this fragment, which updates
        // the screen for each emission.
        flowCollect {
            sharedViewModel.createTaskState.collect(CreatorToolFragmentTaskCollector(this@CreatorToolFragment))
        }
        flowCollect {
            try {
                // After each task update the empty view is recomputed with the page fixed at 1, so
                // ref_empty_item is never chosen here. Then every row is rebound. For example, a
                // successful last request with processing off selects empty_item.
                vm.updateTaskState.collect {
                    TaskUpdateCollector(this@CreatorToolFragment).updateTask(it)
                    setEmptyView(lastTaskRequestResult, 1, binding.cbProcessing.isChecked)
                    adapter.notifyItemRangeChanged(0, adapter.items.size)
                }
            } catch (e: Exception) {
                // collection errors are ignored
            }
        }
        flowCollect {
            try {
                sharedViewModel.recreateTaskState.collect(ApplyTaskModelCollector(this@CreatorToolFragment))
            } catch (e: Exception) {
                // collection errors are ignored
            }
        }

        // This seeds the keyboard state from the current root insets, because the listener below
        // only fires on the next insets dispatch. The root insets are null when the view is not
        // attached, and then this step is skipped.
        ViewCompat.getRootWindowInsets(view)?.let {
            val imeVisible = it.isVisible(Type.ime())
            val imeHeight = it.getInsets(Type.ime()).bottom
            VLog.d("CreatorToolFragment", "imeVisible: $imeVisible, imeHeight：$imeHeight")
            sharedViewModel.updateKeyboardState(imeVisible)
        }
        // The insets are returned unconsumed, so the child views of clBody still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.clBody) { _, insets ->
            navigationBarHeight = insets.getInsets(Type.navigationBars()).bottom
            VLog.d("CreatorToolFragment", "navigationBarHeight: $navigationBarHeight")
            val imeVisible = insets.isVisible(Type.ime())
            VLog.d("CreatorToolFragment", "imeVisible: $imeVisible")
            sharedViewModel.updateKeyboardState(imeVisible)
            insets
        }
        // DISPATCH_MODE_CONTINUE_ON_SUBTREE keeps the animation dispatching to the children of
        // clBody. onStart passes the bounds through unchanged.
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.clBody,
            object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                override fun onStart(
                    animation: WindowInsetsAnimationCompat,
                    bounds: WindowInsetsAnimationCompat.BoundsCompat
                ): WindowInsetsAnimationCompat.BoundsCompat {
                    return bounds
                }

                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    // The IME inset includes the navigation bar, so subtracting
                    // navigationBarHeight pads only by the keyboard's own height. Example: an IME
                    // bottom of 900 px with a 120 px nav bar gives 780 px of padding. When the
                    // keyboard is hidden this is held at 0 rather than going negative.
                    val imePadding = (insets.getInsets(Type.ime()).bottom - navigationBarHeight).coerceAtLeast(0)
                    // Only the bottom padding follows the keyboard; the other three sides are
                    // kept.
                    binding.clBottomSheet.setPadding(
                        binding.clBottomSheet.paddingLeft,
                        binding.clBottomSheet.paddingTop,
                        binding.clBottomSheet.paddingRight,
                        imePadding
                    )
                    return insets
                }
            })
        // The list value is not read: any change to the unfinished tasks simply rebinds every
        // visible row.
        vm.unFinishListLiveData.observe(viewLifecycleOwner) {
            viewLifecycleOwnerMain {
                adapter.notifyItemRangeChanged(0, adapter.items.size)
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            navController().goBack()
        }
        // The throttled click stops rapid taps from opening several model dialogs at once.
        binding.tvModelName.setThrottledClickListener {
            ModelListDialog().show(childFragmentManager, null)
        }
        setRefresh()
        binding.rvTasks.adapter = adapter
        // The loading layout is the state view until setEmptyView replaces it after the first
        // result.
        adapter.isStateViewEnable = true
        adapter.setStateViewLayout(requireContext(), LayoutIds.empty_loading)
        initBottomSheet()
        // The delete result is removed as soon as it is read, so it does not fire again when the
        // view is recreated. Then the list refreshes after a 500 ms delay.
        navController().getResultLiveData<String>("CreateToolArgs_delete_task")?.observe(viewLifecycleOwner) {
            it ?: return@observe
            navController().removeResult("CreateToolArgs_delete_task")
            binding.refresh.autoRefresh(500)
        }
        // firstInit lives in vm, so this block runs once for each vm, not on every view
        // recreation. getTrials and getModels run one after the other, and then the first model is
        // selected. The user-info fetch runs in a child coroutine alongside the switch to the main
        // thread.
        if (vm.firstInit) {
            vm.firstInit = false
            VLog.i(TAG, "================isInitLoad================")
            viewLifecycleOwnerIO {
                sharedViewModel.getTrials()
                sharedViewModel.getModels()
                val bean = sharedViewModel.modelList.firstOrNull()
                bean?.let {
                    sharedViewModel.updateModel(it)
                }
                launch {
                    val userInfo = vm.getUserInfo()
                    val userInfoStore = AppPreferences.getUserInfo()
                    // This is true only when a stored user shows no subscription success and the
                    // fetched user does. For example, stored false and fetched true gives true; no
                    // stored user gives false. Afterwards the fetched info replaces the stored
                    // one.
                    vm.handleSubscription(userInfo != null && userInfoStore?.isSubsSuccess == false && userInfo.isSubsSuccess)
                    userInfo?.let { AppPreferences.setUserInfo(it) }
                }
                withContextMain {
                    VLog.i(TAG, "================Main================$bean")
                    // When the model list is empty, no model is given to updateModel, so the list
                    // load is started here directly.
                    bean ?: refresh()
                }
            }
        }
    }

    private fun initBottomSheet() {
        // On the first view creation, firstInit is still true at this point because onViewCreated
        // clears it later. The sheet is then invisible but keeps its layout. On later view
        // creations it is visible at once.
        binding.clBottomSheet.isInvisible = vm.firstInit
        // Tapping the mask collapses the sheet and hides the keyboard.
        binding.mask.setThrottledClickListener {
            behavior?.state = STATE_COLLAPSED
            WindowCompat.getInsetsController(requireActivity().window, it).hide(Type.ime())
        }
        behavior = BottomSheetBehavior.from(binding.clBottomSheet)
        behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Every new state is posted to the shared VM. Only the expanded and collapsed states
            // change bottomSheetShowLiveData, and collapsing also hides the keyboard.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                VLog.d(TAG, "onStateChanged: ${if (newState == STATE_EXPANDED) "STATE_EXPANDED" else "STATE_COLLAPSED"}")
                sharedViewModel.bottomSheetLiveData.postValue(newState)
                when (newState) {
                    STATE_EXPANDED -> {
                        vm.bottomSheetShowLiveData.postValue(true)
                    }

                    STATE_COLLAPSED -> {
                        vm.bottomSheetShowLiveData.postValue(false)
                        WindowCompat.getInsetsController(requireActivity().window, binding.root).hide(Type.ime())
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // Swiping is off, so pages change only through tab clicks or setCurrentItem. A limit of 3
        // keeps all three pages alive.
        binding.vpContainer.isUserInputEnabled = false
        binding.vpContainer.offscreenPageLimit = 3
        binding.vpContainer.adapter = VP2Adapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        val commonNavigator = CommonNavigator(requireContext()).apply {
            isAdjustMode = false
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return 3
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ColorTransitionPagerTitleView(context).apply {
                        text = ContextCompat.getString(requireContext(), titles[index])
                        textSize = 13f
                        // 8 dp of side padding is turned into pixels with +0.5 rounding. At
                        // density 2.75 this gives 8 × 2.75 + 0.5 = 22.5, which becomes 22 px.
                        setPadding(
                            (PackageUtils.application.resources.displayMetrics.density * 8f + 0.5f).toInt(),
                            0,
                            (8f * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt(),
                            0
                        )
                        setTypeface(null, Typeface.BOLD)
                        normalColor = ColorResolver.getColor(ColorIds.trans50)
                        selectedColor = ColorResolver.getColor(ColorIds.c_white)
                        // The click jumps to the page without animation and logs a tracker event
                        // for the index; indexes outside 0 to 2 are not tracked.
                        setThrottledClickListener {
                            binding.vpContainer.setCurrentItem(index, false)
                            VLog.d(TAG, "tab: $index")
                            when (index) {
                                0 -> TrackerHub.instance().tabTracker().onTabAll()
                                1 -> TrackerHub.instance().tabTracker().onTabImage()
                                2 -> TrackerHub.instance().tabTracker().onTabText()
                            }
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        // The 2 dp height and radius are rounded the same way: at density 3 this
                        // gives 6.5, which becomes 6 px.
                        this.lineHeight = (PackageUtils.application.resources.displayMetrics.density * 2f + 0.5f).toInt()
                        this.roundRadius = (2f * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt()
                        this.mode = 1
                        this.setColors(
                            ColorResolver.getColor(ColorIds.gradient_start),
                            ColorResolver.getColor(ColorIds.gradient_end)
                        )
                    }
                }
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        binding.vpContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The indicator is not tied to the pager, so the selection is forwarded along with a
            // zero-offset scroll. While the first load is pending, the empty view is left as it
            // is. After that it is recomputed for the new page, followed by the page index and the
            // height.
            override fun onPageSelected(position: Int) {
                VLog.d(TAG, "onPageSelected: $position")
                binding.magicIndicator.onPageSelected(position)
                binding.magicIndicator.onPageScrolled(position, 0f, 0)
                WindowCompat.getInsetsController(requireActivity().window, binding.root).hide(Type.ime())
                if (isViewAttached()) {
                    if (!isFirstLoadData) {
                        setEmptyView(lastTaskRequestResult, position, binding.cbProcessing.isChecked)
                    }
                    sharedViewModel.setCurrentPage(position)
                    sharedViewModel.updateUIHeight(position)
                }
            }
        })
        // The page on screen is remeasured and the pager takes its height, so a page never shows
        // cut to the height of another.
        flowCollect {
            try {
                // The emitted value is not used: each emission remeasures the pager's current
                // item.
                sharedViewModel.uiHeightState.collect {
                    updateVp2Height(binding.vpContainer.currentItem)
                }
            } catch (e: Exception) {
                VLog.w(TAG, "uiHeightState collect error: $e")
            }
        }
        // Each model change restores the shared VM's current page without animation, before the
        // tab visibility is adjusted.
        sharedViewModel.modelLiveData.observe(viewLifecycleOwner) {
            VLog.d(TAG, "magicIndicator ${it.modelVersion}")
            val currentPage = sharedViewModel.currentPage()
            VLog.i(TAG, "***model changed:${it.model}, setPage: $currentPage")
            binding.vpContainer.setCurrentItem(currentPage, false)
            // The model list has arrived: show the panel, then apply the card's page or the
            // player's recreate task.
            handleArguments(it)
            // The first model starts the list's first load; pull-to-refresh is off until it ends.
            if (isFirstLoadData) viewLifecycleOwnerIO { loadFirstPage(this@CreatorToolFragment) }
            // Tab 1 is always shown. V2_0 hides tab 2, V3_0 hides tab 0, and V1_5 shows both. Any
            // other version leaves the tabs as they were.
            when (it.modelVersion) {
                ModelVersion.V2_0 -> {
                    (commonNavigator.getPagerTitleView(0) as? View)?.isVisible = true
                    (commonNavigator.getPagerTitleView(2) as? View)?.isVisible = false
                }

                ModelVersion.V1_5 -> {
                    (commonNavigator.getPagerTitleView(0) as? View)?.isVisible = true
                    (commonNavigator.getPagerTitleView(2) as? View)?.isVisible = true
                }

                ModelVersion.V3_0 -> {
                    (commonNavigator.getPagerTitleView(0) as? View)?.isVisible = false
                    (commonNavigator.getPagerTitleView(2) as? View)?.isVisible = true
                }

                else -> {}
            }
        }
    }

    /**
     * A ViewPager2's first child is its internal RecyclerView. If the holder for the position is
     * not laid out yet, nothing changes. A height spec of 0 is UNSPECIFIED, so the item reports
     * its natural height at the pager's exact width. For example, a current height of 600 and a
     * measured height of 840 sets the height to 840; an equal height skips a new layout pass.
     */
    fun updateVp2Height(position: Int) {
        with(binding) {
            val rv = vpContainer.getChildAt(0) as? RecyclerView ?: return@with
            val viewHolder = rv.findViewHolderForAdapterPosition(position) ?: return@with
            val view = viewHolder.itemView
            view.measure(
                View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY),
                0
            ) // 测量 item 的 height
            VLog.i(
                tag = TAG,
                log = "updateVp2Height===> $position ${vpContainer.layoutParams.height} --> ${view.measuredHeight}"
            )
            if (vpContainer.layoutParams.height == view.measuredHeight) return@with
            vpContainer.updateLayoutParams {
                height = view.measuredHeight
            }
        }
    }


    /**
     * 初始未获取网络数据请求，不显示processing的tab empty view
     */
    internal var isFirstLoadData = true
    /**
     * This is false after a failed task request and true after a successful one; it selects the
     * no-network empty view.
     */
    internal var lastTaskRequestResult = true
    /**
     * A failed request picks the no-network layout. Otherwise processing-on picks the processing
     * layout, page 0 picks the reference layout and other pages pick the generic one. For example,
     * success with processing off on page 2 gives empty_item. Only the page-0 case rebuilds the
     * title as plain label1 followed by label2 with a gradient.
     */
    internal fun setEmptyView(map: Boolean, currentPage: Int, processingOn: Boolean) {
        if (!isViewAttached()) return
        adapter.isStateViewEnable = true
        val icon = if (map) {
            if (processingOn) {
                LayoutIds.empty_processing_item
            } else {
                if (currentPage == 0) {
                    LayoutIds.ref_empty_item
                } else {
                    LayoutIds.empty_item
                }
            }
        } else {
            LayoutIds.empty_no_network_item
        }
        adapter.setStateViewLayout(requireContext(), icon)
        if (map && !processingOn && currentPage == 0) {
            adapter.stateView?.findViewById<TextView>(ViewIds.tvTitle)?.text = SpannedString(
                SpannableStringBuilder().apply {
                    append(
                        ContextCompat.getString(requireContext(), StringRes.c_label1)
                    )
                    val gradientSpan = GradientSpan(
                        intArrayOf(
                            ContextCompat.getColor(requireContext(), ColorIds.gradient1_start),
                            ContextCompat.getColor(requireContext(), ColorIds.gradient1_end)
                        )
                    )
                    // start is taken before label2 is appended, so the gradient covers exactly
                    // label2. SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at start join the span.
                    val start = length
                    append(ContextCompat.getString(requireContext(), StringRes.c_label2))
                    setSpan(
                        gradientSpan,
                        start,
                        this.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            )
        }
    }

    /**
     * At each request start the processing checkbox is made unclickable, and enableProcessingClick
     * restores it, so it cannot be toggled while a fetch runs. Toggling it starts autoRefresh,
     * which calls getData with the new checked state.
     */
    private fun setRefresh() {
        binding.refresh.setEnableRefresh(!vm.firstInit)
        binding.refresh.setEnableLoadMore(!vm.firstInit)
        binding.refresh.setEnableAutoLoadMore(true)
        binding.refresh.setOnRefreshListener {
            binding.cbProcessing.isClickable = false
            viewLifecycleOwnerIO {
                getData()
            }
        }
        binding.refresh.setOnLoadMoreListener {
            binding.cbProcessing.isClickable = false
            viewLifecycleOwnerIO {
                loadMore()
            }
        }
        binding.cbProcessing.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.cbProcessing.isClickable = false
            binding.refresh.autoRefresh()
        }
    }

    private fun refresh() {
        binding.refresh.autoRefresh()
    }

    /**
     * Any failure in vm.refresh is logged and reported as updateTasks(null), which shows the error
     * state. The checkbox is re-enabled whether the fetch succeeded or failed.
     */
    suspend fun getData() {
        try {
            val taskList = vm.refresh(binding.cbProcessing.isChecked)
            withContextMain {
                // A refresh replaces the rows: the list is cleared before updateTasks appends.
                adapter.submitList(null)
                updateTasks(taskList)
            }
        } catch (e: Exception) {
            VLog.e(TAG, "error: $e")
            withContextMain {
                updateTasks(null)
            }
        }
        enableProcessingClick()
    }

    /**
     * The 500 ms delay on the main thread keeps the checkbox locked a little past the end of the
     * request.
     */
    suspend fun enableProcessingClick() {
        withContextMain {
            delay(500)
            binding.cbProcessing.isClickable = true
        }
    }

    /**
     * A null list means the request failed. Both footers finish with failure, the rows are cleared
     * and the keyboard is hidden. A non-null list shorter than PAGE_SIZE marks the end of the
     * data: for example 7 rows when PAGE_SIZE is 20 show the no-more-data footer.
     */
    internal fun updateTasks(list: List<Task>?) {
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
        when (list) {
            null -> {
                lastTaskRequestResult = false
                setEmptyView(false, binding.vpContainer.currentItem, binding.cbProcessing.isChecked)
                binding.refresh.finishRefresh(false)
                binding.refresh.finishLoadMore(false)
                adapter.submitList(null)
                //收起键盘
                WindowCompat.getInsetsController(requireActivity().window, binding.root).hide(Type.ime())
            }

            else -> {
                lastTaskRequestResult = true
                // A refresh (getData cleared the rows) starts at the top; a next page keeps the
                // user's place.
                if (adapter.items.isEmpty()) binding.rvTasks.scrollToPosition(0)
                setEmptyView(true, binding.vpContainer.currentItem, binding.cbProcessing.isChecked)
                // The no-more-data flag is reset first, and the branch below sets it again only
                // when the page is short.
                binding.refresh.resetNoMoreData()
                when {
                    list.size < CreatorToolVM.PAGE_SIZE -> {
                        binding.refresh.finishLoadMoreWithNoMoreData()
                    }

                    // This branch runs only for a full page on the first load; it explicitly
                    // allows further loads.
                    isFirstLoadData -> {
                        binding.refresh.setNoMoreData(false)
                    }
                }
                binding.refresh.finishRefresh(true)
                // The load-more footer finishes with no delay, reporting success, and reports no
                // more data for a short page.
                binding.refresh.finishLoadMore(0, true, list.size < CreatorToolVM.PAGE_SIZE)
                // Rows are appended to the current items: getData clears them first for a
                // refresh, and loadMore keeps them for the next page.
                val submitList = adapter.items.toMutableList()
                submitList.addAll(list)
                adapter.submitList(submitList)
            }
        }
        // The first result clears the flag whether it succeeded or failed. From then on, page
        // switches also update the empty view.
        if (isFirstLoadData) {
            isFirstLoadData = false
        }
    }

    /**
     * TAG is the tag used for this fragment's logs.
     */
    companion object {
        private const val TAG = "CreatorToolFragment"
    }
}
