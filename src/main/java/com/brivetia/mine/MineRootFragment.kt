/*
 * Builds the profile screen: a collapsing header with the user's name, avatar, plan card and
 * credits, above a two-tab ViewPager2 whose pages are MineTaskListFragment instances, each holding
 * several lists chosen by an index. The child fragments call back into the public methods here
 * (load more, retry, empty-state click, type change, item click). For those calls, loadTasks maps
 * a tab position and index to a key through getKeyByFagment and asks the matching view model for
 * the page stored under that key in tokenMap. Observers registered in initObserver send each
 * LiveData result back to the right child and index, store the server's next page, and bump
 * refreshCount so the pull-to-refresh indicator is finished once enough responses arrive.
 * Unfinished tasks from the history list are polled by per-task coroutines kept in taskStateJobs;
 * these are replaced on each history load and cancelled with the view.
 */
package com.brivetia.mine

import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.brivetia.base.ui.AppViewmodel
import com.brivetia.base.ui.adapter.ViewPager2Adapter
import com.brivetia.base.ui.dialog.ModelSelectionDialog
import com.brivetia.base.ui.mvvm.BaseMVVMFragment
import com.brivetia.base.ui.mvvm.BaseMVVMViewModel
import com.brivetia.mine.databinding.FragmentMineRootBinding
import com.brivetia.mine.model.MineTaskListItem
import com.brivetia.mine.vm.PayResultViewModel
import com.brivetia.mine.vm.PayResultViewModelFactory
import com.brivetia.model.Creation
import com.brivetia.model.InspirationResponse
import com.brivetia.model.MyCreationsResponse
import com.brivetia.model.PlanType
import com.brivetia.model.TaskHistory
import com.brivetia.model.TaskState
import com.brivetia.model.UserCredits
import com.brivetia.model.UserInfo
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.TaskViewModel
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.utils.mvvm.livedata.StateLiveData
import com.brivetia.utils.mvvm.livedata.StateLiveData.ErrorResponse
import com.brivetia.utils.AppPreferences
import com.brivetia.cache.toInspirationCards
import com.brivetia.cache.toTaskCards
import com.brivetia.cache.TaskCreationCache
import ids.ArrayIds
import app.ids.ColorIds
import app.ids.DrawableIds
import app.ids.StringRes
import tracker.TrackerProvider
import tracking.trackEvent
import org.json.JSONObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Automatic screen-view tracking by the Sensors SDK is switched off for this fragment; page views
 * are sent by hand through reportPageViewEvent, once per screen name.
 */
@SensorsDataIgnoreTrackAppViewScreen
class MineRootFragment : BaseMVVMFragment<FragmentMineRootBinding, BaseMVVMViewModel>() {
    private val binding get() = mBinding
    /**
     * Scoped to the activity, so the login result it carries is shared with other screens; a
     * success on mineRootLoginLiveData triggers refreshAllData.
     */
    private val mAppViewmodel: AppViewmodel by activityViewModels()
    /**
     * Scoped to this fragment, and separate from the activity-scoped UserViewmodel looked up in
     * initObserver for favourite and delete results.
     */
    private val mUserViewModel: UserViewmodel by viewModels()
    private val mTaskViewModel: TaskViewModel by viewModels() // 任务模型
    private val mPayResultViewModel: PayResultViewModel by viewModels { PayResultViewModelFactory() }
    private val mTitle by lazy {
        listOf(
            getString(StringRes.mine_creation), getString(StringRes.mine_my_submit)
        )
    }
    /**
     * Created once per fragment instance. Position 0 is the tab whose lists are task history and
     * my creations, and position 1 is the inspirations tab; every lookup of a child by position,
     * and every indexOf in the callbacks, depends on this order matching mTitle.
     */
    private val mFragments by lazy {
        listOf(
            MineTaskListFragment.newInstance(ArrayIds.mine_creation_array),
            MineTaskListFragment.newInstance(ArrayIds.mine_submit_array)
        )
    }

    /**
     * Built from childFragmentManager and the fragment's own lifecycle, and handed the same two
     * child instances each time the view is recreated.
     */
    private val mAdapter by lazy { ViewPager2Adapter(childFragmentManager, lifecycle, mFragments) }

    // 为不同类型的任务定义独立的current page
    val KEY_TASK_HISTORY = "KEY_TASK_HISTORY "
    val KEY_MY_CREATION = "KEY_MY_CREATION"
    /**
     * List index of my creations inside tab 0; IDX_TASK_HISTORY is index 0 of the same tab.
     */
    val IDX_MY_CREATION = 1
    
    // 为三种灵感type设置单独的current page
    val KEY_MY_INSP_ALL = "KEY_MY_INSP"
    val KEY_MY_INSP_MEDIA = "KEY_MY_INSP_MEDIA"
    val KEY_MY_INSP_SHORT_FILM = "KEY_MY_INSP_SHORT_FILM"

    /**
     * Index 0 of tab 1 and index 0 of tab 0 respectively; neither is reassigned here, so the
     * private setters only keep them read-only from outside.
     */
    var IDX_MY_INSP_ALL = 0
        private set
    var IDX_TASK_HISTORY = 0
        private set
    val IDX_MY_INSP_MEDIA = 1
    val IDX_MY_INSP_SHORT_FILM = 2

    /**
     * Counts the user, credits, task and inspiration responses that have arrived since the last
     * pull-to-refresh; updateRefreshCount finishes the indicator at six and resets the count.
     */
    var refreshCount = 0
    /**
     * Holds the value the server returned as nextPage for each list key. A key that was never set
     * reads as 0 through getCurrentPage, the same as after resetCurrentPage, and 0 is what makes
     * the loading callbacks show a first-page spinner.
     */
    private val tokenMap = mutableMapOf<String, Int>()  // 使用一个Map存储不同类型任务的current page

    /**
     * Null until initListener registers it; submitShortFilm uses a safe call, so a launch before
     * that is skipped.
     */
    private var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>? = null
    /**
     * One flag per screen name that reportPageViewEvent can send. A flag turns false only after a
     * report succeeds and nothing sets it back, so each screen is reported at most once while this
     * fragment object lives.
     */
    val pageViewEventCanReport = mutableMapOf<String, Boolean>().apply {
        put("me_page", true)          // "我的"页面
        put("my_favourites_page", true) // "我的收藏"页面
    }

    /**
     * Missing keys return 0, which is treated everywhere as the first page.
     */
    private fun getCurrentPage(key: String): Int {
        return tokenMap[key] ?: 0
    }


    /**
     * Tracks the upgrade-card click, then opens the products screen; when that screen posts
     * PAY_RESULT_CLOSED, user info, credits and pay data are fetched again so the plan card can
     * reflect a purchase.
     */
    private fun gotoProduct() {
        TrackerProvider.getTracker().track()
        trackEvent("me_page_element_click") {
            put("element_name", "upgrade_card")
        }
        // The result observer is attached before navigating so a result posted on return is not
        // missed. It is tied to the fragment's lifecycle, and if getResultLiveData returns null,
        // no refresh is wired up.
        navController(this)
            .getResultLiveData<Any>("PAY_RESULT_CLOSED")
            ?.observe(this) {
                // 返回时刷新页面
                mUserViewModel.getUserinfo()
                mUserViewModel.queryCredits()
                mPayResultViewModel.getData()
            }

        navController(this).navigateToProductsFromMineRoot()
    }

    /**
     * Fills the header from a successful user-info response; the signature row is hidden when
     * biography is null or empty. updateVipStatus runs on every response, so plan styling and
     * click listeners are reapplied each time, and the response counts toward refreshCount.
     */
    private fun initObserverUserInfo(data: UserInfo) {
        binding.tvMineUserName.text = data.nickname
        binding.tvMineUserId.text = "ID: ${data.id}"

        if (data.biography.isNullOrEmpty()) {
            binding.personalSignatureContainer.isVisible = false
        } else {
            binding.personalSignatureContainer.isVisible = true
            binding.tvMineUserPersonalSignature.text = data.biography
        }

        binding.avatar.avatarUrl = data.avatar
        updateVipStatus(data.subsPlan)
        updateRefreshCount()
    }

    /**
     * Falls back to a placeholder name and ID and hides the plan card that updateVipStatus would
     * otherwise show. It still counts toward refreshCount, so a failed refresh does not leave the
     * indicator spinning.
     */
    private fun initObserverUserError() {
        binding.clMineVipPremium.visibility = View.GONE
        binding.shadowLayout.visibility = View.VISIBLE
        binding.tvMineUserName.text = "-"
        binding.tvMineUserId.text = "ID:"

        binding.tvMineUserPersonalSignature.isVisible = false

        updateRefreshCount()
    }

    private fun initObserverCredits(data: UserCredits) {
        binding.tvMineUserVipIntegral.text = data.credits.toString()
        updateRefreshCount()
    }

    private fun initObserverCreditsError() {
        binding.tvMineUserVipIntegral.text = ""
        updateRefreshCount()
    }


    /**
     * The spinner is shown only for the first page (stored page 0); loading later pages leaves the
     * list as it is.
     */
    private fun startTaskHistoryLoading() {
        if (getCurrentPage(KEY_TASK_HISTORY) == 0) {
            val fragment =
                mFragments.getOrNull(0) ?: return
            fragment.startLoading(IDX_TASK_HISTORY)
        }
    }

    /**
     * Minimum gap in milliseconds between accepted item clicks in onTaskClicked; lastClickTime
     * starts at 0, so the first click is always accepted.
     */
    private val CLICK_THROTTLE_INTERVAL = 800L
    private var lastClickTime = 0L

    /**
     * Handles one page of task history: it records the tasks in the shared cache, starts polling
     * for those not yet in a final state, hands the cards to tab 0 at IDX_TASK_HISTORY, and stores
     * nextPage for the next loadTasks call.
     */
    private fun onTaskHistoryLoaded(data: TaskHistory) {
        val adapter = mFragments.getOrNull(0)
            ?: return

        // A missing traceId is stored as an empty string.
        mineDataMgr.addTasks(data.tasks, data.traceId ?: "")

        // 只查询尚未完成的任务状态
        val incompleteTaskIds = data.tasks.filter {
            // SUCCESS, FAILED and CANCELED are final states; a task in any other state goes into
            // the polling list.
            it.state != TaskState.SUCCESS && it.state != TaskState.FAILED && it.state != TaskState.CANCELED
        }.map { it.id }

        // 启动定期更新
        startPeriodicTaskStateUpdates(incompleteTaskIds)

        val cards = data.tasks.toTaskCards(requireContext())
        // The flag is false only when the server reports nextPage 1.
        adapter.onTasksLoaded(cards, IDX_TASK_HISTORY, data.nextPage != 1)

        // Saving nextPage here means the next onLoadMore for this list asks for that page.
        setNextPage(KEY_TASK_HISTORY, data.nextPage)
        updateRefreshCount()
    }

    private fun onTaskHistoryError() {
        val adapter = mFragments.getOrNull(0)
            ?: return
        adapter.onTasksError(IDX_TASK_HISTORY)
        updateRefreshCount()
    }

    private fun startMyCreationLoading() {
        if (getCurrentPage(KEY_MY_CREATION) == 0) {
            val adapter = mFragments.getOrNull(0)
                ?: return
            adapter.startLoading(IDX_MY_CREATION)
        }
    }

    /**
     * Same flow as onTaskHistoryLoaded, but for the my-creations list at IDX_MY_CREATION and
     * without state polling; null ids and URIs become empty strings, so every creation produces a
     * card.
     */
    private fun onMyCreationsLoaded(
        data: MyCreationsResponse
    ) {
        val adapter = mFragments.getOrNull(0)
            ?: return

        mineDataMgr.addCreations(data.creations, data.traceId ?: "")

        val cards = mutableListOf<MineTaskListItem.TaggedImageCard>()
        for (item in data.creations) {
            // Passes id, an empty string, "MINE_FRAGMENT", uri, coverUri, the failure placeholder
            // drawable and null; updateFragmentStatesSuccess fills the same slots with "SUCCESS"
            // in the second and downloadUri then uri in the URI slots.
            cards.add(
                MineTaskListItem.TaggedImageCard(
                    item.id ?: "",
                    "",
                    "MINE_FRAGMENT",
                    item.uri ?: "",
                    item.coverUri ?: "",
                    DrawableIds.mine_bg_creat_fail,
                    null
                )
            )
        }
        adapter.onTasksLoaded(cards, IDX_MY_CREATION, data.nextPage != 1)

        setNextPage(KEY_MY_CREATION, data.nextPage)
        updateRefreshCount()
    }

    private fun onMyCreationsError() {
        val adapter = mFragments.getOrNull(0)
            ?: return
        adapter.onTasksError(IDX_MY_CREATION)
        updateRefreshCount()
    }

    /**
     * A non-empty plan name is formatted into the remaining-time string; an empty one selects the
     * other fixed string.
     */
    private fun updateVipName(planName: String) {
        if (planName.isNotEmpty()) {
            binding.tvMineUserVipValidity.text =
                String.format(getString(StringRes.mine_vip_time_remain), planName)
        } else {
            binding.tvMineUserVipValidity.text =
                getString(StringRes.mine_vip_time_consistant)
        }
    }

    /**
     * Favourite, unfavourite and delete failures are only logged under TAG; the lists are left as
     * they were.
     */
    private fun onFavoriteError(err: ErrorResponse) {
        Log.e(TAG, "Favorite operation failed: ${err.code}, ${err.msg}")
    }

    private fun onRemoveFavoriteError(err: ErrorResponse) {
        Log.e(TAG, "Remove favorite operation failed: ${err.code}, ${err.msg}")
    }

    private fun onDeleteCreationError(err: ErrorResponse) {
        Log.e(TAG, "Failed to delete creation: ${err.code}, ${err.msg}")
    }

    /**
     * Runs only when logged in. It requests header data, resets every list's stored page to 0 and
     * clears the task view model's cache, so the child lists start from the first page; the list
     * pages themselves are requested later by loadTasks or refreshAllData.
     */
    override fun initData() {
        if (AppPreferences.isLoggedIn()){
            mUserViewModel.getUserinfo()
            mUserViewModel.queryCredits()
            mPayResultViewModel.getData()
            resetCurrentPage(KEY_TASK_HISTORY)
            resetCurrentPage(KEY_MY_CREATION)
            resetCurrentPage(KEY_MY_INSP_ALL)
            resetCurrentPage(KEY_MY_INSP_MEDIA)
            resetCurrentPage(KEY_MY_INSP_SHORT_FILM)
            mTaskViewModel.clearCache()
        }
    }
    override fun initListener() {
        // Registered here because the Activity Result API requires registration before the
        // fragment is started. A picked item opens the inspiration submission screen, while a
        // cancelled pick (null uri) does nothing.
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                navController(this).navigateToSubmitInspirationUri(uri)
            }
        }
    }

    /**
     * Shared wiring for the three inspiration lists on tab 1: key picks the stored page and idx
     * picks the list, so the first-page spinner, the loaded cards and any error all land on the
     * list that made the request.
     */
    private fun observeInsp(
        data: StateLiveData<InspirationResponse>,
        key: String,
        idx: Int
    ) {
        data.observe(viewLifecycleOwner, onLoading = {
            if (getCurrentPage(key) == 0) {
                val fragment = mFragments.getOrNull(1)
                fragment?.startLoading(idx)
            }
        }, onSuccess = { data ->
            onInspirationLoaded(data, key, idx)
        }, onError = { err ->
            onInspirationError(err, idx)
        }
        )
    }
    override fun initObserver() {
        // Recorded first so onResume can tell that observers already exist for this view lifecycle
        // and does not register them twice.
        observedOwner = viewLifecycleOwner
        // App Root View Model
        mAppViewmodel.mineRootLoginLiveData.observe(
            viewLifecycleOwner,
            onLoading = {
            },
            onSuccess = {
                refreshAllData()
            },
            onError = {
            }
        )

        // User View Model
        mUserViewModel.userinfoLiveData.observe(
            viewLifecycleOwner,
            onLoading = {
            },
            onSuccess = { data ->
                initObserverUserInfo(data)
            },
            onError = {
                initObserverUserError()
            }
        )
        mUserViewModel.queryCreditsLiveData.observe(
            viewLifecycleOwner,
            onLoading = {
            },
            onSuccess = { data ->
                initObserverCredits(data)
            },
            onError = {
                initObserverCreditsError()
            }
        )
        // Task-history callbacks always target tab 0 at IDX_TASK_HISTORY, whichever method made
        // the request.
        mTaskViewModel.getTaskHistoryLiveData().observe(
            viewLifecycleOwner,
            onLoading = {
                startTaskHistoryLoading()
            },
            onSuccess = { data ->
                onTaskHistoryLoaded(data)
            },
            onError = {
                onTaskHistoryError()
            }
        )
        mUserViewModel.myCreationsLiveData.observe(
            viewLifecycleOwner,
            onLoading = {
                startMyCreationLoading()
            },
            onSuccess = { data ->
                onMyCreationsLoaded(data)
            },
            onError = {
                onMyCreationsError()
            }
        )
        // Each inspiration type has its own LiveData, key and index, so the pages and spinners of
        // the three lists never mix.
        observeInsp(
            mTaskViewModel.getInspirationsLiveData(),
            KEY_MY_INSP_ALL,
            IDX_MY_INSP_ALL
        )
        observeInsp(
            mTaskViewModel.getInspirationsInspLiveData(),
            KEY_MY_INSP_MEDIA,
            IDX_MY_INSP_MEDIA
        )
        observeInsp(
            mTaskViewModel.getInspirationsShortFilmLiveData(),
            KEY_MY_INSP_SHORT_FILM,
            IDX_MY_INSP_SHORT_FILM
        )
        // SubscriptionViewModel
        mPayResultViewModel.endDateLiveData.observe(viewLifecycleOwner) { endDate ->
            updateVipName(endDate!!)
        }

        // 监听收藏和删除操作结果来刷新WorkList
        val userViewModel = ViewModelProvider(requireActivity()).get(UserViewmodel::class.java)
        
        // This UserViewmodel comes from the activity's store, not this fragment's. Favourite,
        // unfavourite and delete results posted to that shared instance therefore reload task
        // history and my creations here.
        userViewModel.favoriteLiveData.observe(
            viewLifecycleOwner,
            onLoading = { },
            onSuccess = { refreshMyCreation() },
            onError = { err -> onFavoriteError(err) }
        )
        userViewModel.removeFavoriteLiveData.observe(
            viewLifecycleOwner,
            onLoading = { },
            onSuccess = { refreshMyCreation() },
            onError = { err -> onRemoveFavoriteError(err) }
        )

        userViewModel.deleteCreationLiveData.observe(
            viewLifecycleOwner,
            onLoading = { },
            onSuccess = { refreshMyCreation() },
            onError = { err -> onDeleteCreationError(err) }
        )
    }
    override fun initView() {

        // Resetting the counter first lets updateRefreshCount count this refresh's responses from
        // zero.
        binding.swipeRefresh.setOnRefreshListener {
            refreshCount = 0
            refreshAllData()
        }

        binding.mineRootConfButton.setOnClickListener {
            navController(this).navigateToSettings()
            trackEvent("me_page_element_click") {
                put("element_name", "profile_settings")
            }
        }

        // The pager's own saved state is not restored when the view is recreated.
        binding.vp2MineViewPager.isSaveEnabled = false

        binding.vp2MineViewPager.adapter = mAdapter

        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0), so
        // dragging down does not start a refresh until the header is fully open.
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            binding.swipeRefresh.isEnabled = verticalOffset == 0

            val totalScrollRange = appBarLayout.totalScrollRange
            // Runs from 0 when expanded to 1 when fully collapsed; for example, an offset of -150
            // with a scroll range of 300 gives 0.5.
            val collapseProgress = abs(verticalOffset).toFloat() / totalScrollRange

            val toolbarHeight = binding.toolbar.height
            val flowerContainerHeight = binding.shadowLayout.height
            val flowerWidth = binding.shadowLayout.width

            // shadowLayout shrinks linearly from scale 1 to 0.375; at progress 0.5 the scale is 1
            // - 0.625 × 0.5 = 0.6875. With a width of 160, the scaled width is 60 and the
            // difference 100, so the shift is -50 × progress. This keeps the left edge in place
            // while the layout scales about its centre.
            val flowerTargetScale = 0.375f
            val flowerScaledWidth = (flowerWidth * flowerTargetScale).toInt()
            val flowerDiffWidth = (flowerWidth - flowerScaledWidth)

            // 整数除法，向左平移
            val flowerTranslateY =
                -flowerDiffWidth / 2 * collapseProgress

            // A zero duration applies the scale and shift at once on every offset change, so the
            // header tracks the scroll without lag.
            binding.shadowLayout.animate()
                .scaleX(1f - (1f - flowerTargetScale) * collapseProgress)
                .scaleY(1f - (1f - flowerTargetScale) * collapseProgress)
                .setDuration(0)
                .translationX(flowerTranslateY)
                .start()

            val userNameTextHeight = binding.tvMineUserName.height

            val userNameTextWidth = binding.tvMineUserName.width
            // The name shrinks from scale 1 to about 0.714 as the header collapses.
            val userNameTextTargetScale = 0.71428573f
            val userNameTextScaledWidth = (userNameTextWidth * userNameTextTargetScale).toInt()
            val userNameTextDiffWidth = (userNameTextWidth - userNameTextScaledWidth)

            // The shift works out to -diff × progress² / 2, plus twice the shadowLayout shift,
            // because that layout's right edge moves left by its whole lost width. For a 200 px
            // name (scaled 142, diff 58) at progress 0.5: -58 × 0.25 / 2 = -7.25, plus 2 × -25 =
            // -50, giving -57.25.
            binding.tvMineUserName.animate()
                .scaleX(1f - (1f - userNameTextTargetScale) * collapseProgress)
                .scaleY(1f - (1f - userNameTextTargetScale) * collapseProgress)
                .setDuration(0)
                .translationX(
                    (-userNameTextWidth + (userNameTextWidth.toFloat() - userNameTextDiffWidth * collapseProgress)) / 2f * collapseProgress + flowerTranslateY * 2f
                )
                .start()

            // The ID and signature fade as the header collapses and are removed from layout once
            // progress passes 0.8.
            binding.tvMineUserId.alpha = 1.0f - collapseProgress
            binding.tvMineUserPersonalSignature.alpha = 1.0f - collapseProgress
            binding.tvMineUserId.visibility =
                if (collapseProgress > 0.8) View.GONE else View.VISIBLE
            binding.tvMineUserPersonalSignature.visibility =
                if (collapseProgress > 0.8) View.GONE else View.VISIBLE
        })

        with(binding.tabLayout) {
            // Unselected tab titles are half-transparent white and the selected one is opaque
            // white; the ripple is removed.
            setTabTextColors(Color.parseColor("#80FFFFFF"), 0xFFFFFFFF.toInt())
            setTabRippleColor(null)
        }
        // Titles come from mTitle by position; autoRefresh is on and smooth scrolling is off, so
        // tapping a tab jumps straight to its page.
        TabLayoutMediator(
            binding.tabLayout, binding.vp2MineViewPager, true, false
        ) { tab, position ->
            tab?.text = mTitle[position]
        }.attach()
        // Sends the me_page view when the view is first built; later calls find its flag already
        // cleared.
        reportPageViewEvent(0)
    }



    /**
     * Called once by each user-info, credits, task-history, my-creations and inspiration callback,
     * on success or error. On the sixth call the counter returns to 0 and the refresh indicator is
     * finished; pay data does not count.
     */
    private fun updateRefreshCount() {
        refreshCount++
        if (refreshCount >= 6) {
            refreshCount = 0
            binding.swipeRefresh.finishRefresh()
        }
    }

    /**
     * Styles the plan card for the given plan and binds its click listeners again: the upgrade
     * card and renewal button open products, and the credit figure and unit open the credits
     * history.
     */
    private fun updateVipStatus(plan: PlanType) {

        binding.clMineVipPremium.isVisible = true
        binding.clMineVipPremium.setOnClickListener {
            gotoProduct()
        }


        binding.shadowLayoutVipRenewal.setOnClickListener {
            gotoProduct()
        }

        binding.tvMineUserVipIntegral.setOnClickListener {
            navController().navigateToCreditsRecords()
        }

        binding.tvMineUserVipIntegralUnit.setOnClickListener {
            navController().navigateToCreditsRecords()
        }

        // 设置积分渐变色
        val integralGradientColor =
            when (plan) {
                PlanType.ULTIMATE -> Triple(0xFFE59F7B.toInt(), 0xFFB76349.toInt(), 0xFF5F342A.toInt())
                PlanType.PREMIUM -> Triple(0xFFA9A3FF.toInt(), 0xFF8280DB.toInt(), 0xFF312F78.toInt())
                PlanType.STANDARD -> Triple(0xFF0086FF.toInt(), 0xFF0086FF.toInt(), 0xFF0086FF.toInt())
                else -> Triple(0xFFE0DDFF.toInt(), 0xFFE0DDFF.toInt(), 0xFF94D8FF.toInt())
            }
        // ULTIMATE and PREMIUM use three distinct gradient stops, STANDARD one flat colour, and
        // any other plan, FREE included, the fallback triple.
        val (gradientStartColor, gradientMidColor, gradientEndColor) = integralGradientColor

        // Same grouping for the centre stop position, gradient angle and validity text colour;
        // STANDARD and the fallback share values.
        val gradientAngleColorPos =
            when (plan) {
                PlanType.ULTIMATE -> Triple(0.5754f, 112.65f, 0x885F342A.toInt())
                PlanType.PREMIUM -> Triple(0.5754f, 112.65f, 0x883A3883.toInt())
                PlanType.STANDARD -> Triple(0.4795f, 126.19f, 0xFF0086FF.toInt())
                else -> Triple(0.4795f, 126.19f, 0xFF0086FF.toInt())

            }
        val (centerColorPos, gradientAngle, vipValidityColor) = gradientAngleColorPos

        binding.tvMineUserVipIntegral.setGradientColors(
            gradientStartColor,
            gradientMidColor,
            gradientEndColor
        )
        binding.tvMineUserVipIntegral.setGradientAngle(gradientAngle)
        binding.tvMineUserVipIntegral.setCenterColorPosition(centerColorPos)

        binding.tvMineUserVipIntegralUnit.setGradientColors(
            gradientStartColor,
            gradientMidColor,
            gradientEndColor
        )
        binding.tvMineUserVipIntegralUnit.setGradientAngle(gradientAngle)
        binding.tvMineUserVipIntegralUnit.setCenterColorPosition(centerColorPos)

        binding.tvMineUserVipValidity.setTextColor(vipValidityColor)

        // Sets per-plan backgrounds, icons and renewal text. Only FREE hides the validity line and
        // uses the gradient button drawable with black text, and a plan value outside these four
        // changes nothing here.
        when (plan) {
            PlanType.ULTIMATE -> {
                binding.tvMineUserVipValidity.visibility = View.VISIBLE
                binding.tvMineUserVipIntegral.visibility = View.VISIBLE
                binding.tvMineUserVipIntegralUnit.visibility = View.VISIBLE
                binding.clMineVipPremium.setBackgroundResource(DrawableIds.mine_bg_vip_ultimate)
                binding.ivMineUserVipType.setImageResource(DrawableIds.mine_ic_vip_ultimate)
                binding.tvMineUserVipRenewal.text = getString(StringRes.mine_vip_subscribe)
                binding.tvMineUserVipRenewal.visibility = View.VISIBLE
                binding.tvMineUserVipRenewal.setTextColor(0xFFFFFFFF.toInt())
                binding.tvMineUserVipRenewal.setBackgroundResource(android.R.color.transparent)
                binding.shadowLayoutVipRenewal.setLayoutBackground(Color.parseColor("#5F342A"))
            }

            PlanType.PREMIUM -> {
                binding.tvMineUserVipValidity.visibility = View.VISIBLE
                binding.tvMineUserVipIntegral.visibility = View.VISIBLE
                binding.tvMineUserVipIntegralUnit.visibility = View.VISIBLE
                binding.clMineVipPremium.setBackgroundResource(DrawableIds.mine_bg_vip_premium)
                binding.ivMineUserVipType.setImageResource(DrawableIds.mine_ic_vip_premium)
                binding.tvMineUserVipRenewal.text = getString(StringRes.mine_vip_subscribe)
                binding.tvMineUserVipRenewal.visibility = View.VISIBLE
                binding.tvMineUserVipRenewal.setTextColor(0xFFFFFFFF.toInt())
                binding.tvMineUserVipRenewal.setBackgroundResource(android.R.color.transparent)
                binding.shadowLayoutVipRenewal.setLayoutBackground(ColorIds.c_ff9b99e3)
            }

            PlanType.STANDARD -> {
                binding.tvMineUserVipValidity.visibility = View.VISIBLE
                binding.tvMineUserVipIntegral.visibility = View.VISIBLE
                binding.tvMineUserVipIntegralUnit.visibility = View.VISIBLE
                binding.clMineVipPremium.setBackgroundResource(DrawableIds.mine_bg_vip_standard)
                binding.ivMineUserVipType.setImageResource(DrawableIds.mine_ic_vip_standard)
                binding.tvMineUserVipRenewal.text = getString(StringRes.mine_vip_subscribe)
                binding.tvMineUserVipRenewal.visibility = View.VISIBLE
                binding.tvMineUserVipRenewal.setTextColor(0xFFFFFFFF.toInt())
                binding.tvMineUserVipRenewal.setBackgroundResource(android.R.color.transparent)
                binding.shadowLayoutVipRenewal.setLayoutBackground(Color.parseColor("#312F78"))
            }

            PlanType.FREE -> {
                binding.tvMineUserVipValidity.visibility = View.GONE
                binding.tvMineUserVipIntegral.visibility = View.VISIBLE
                binding.tvMineUserVipIntegralUnit.visibility = View.VISIBLE
                binding.clMineVipPremium.setBackgroundResource(DrawableIds.mine_bg_vip_free)
                binding.ivMineUserVipType.setImageResource(DrawableIds.mine_ic_vip_free)
                binding.tvMineUserVipRenewal.text = getString(StringRes.mine_vip_open)

                binding.tvMineUserVipRenewal.setTextColor(0xFF000000.toInt())
                binding.tvMineUserVipRenewal.visibility = View.VISIBLE
                binding.tvMineUserVipRenewal.setBackgroundResource(DrawableIds.btn_lineargradient)
            }
        }
    }

    /**
     * The polling coroutines run in the fragment's lifecycleScope, which outlives the view, so
     * they are cancelled here; the next history load after the view returns starts fresh ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // 取消所有任务状态更新任务
        taskStateJobs.values.forEach { it.cancel() }
        taskStateJobs.clear()
    }


    /** The view lifecycle whose observers are registered; a recreated view registers afresh. */
    private var observedOwner: LifecycleOwner? = null

    /**
     * Registers the observers when the current view lifecycle has none yet; the identity
     * comparison treats a recreated view as new.
     */
    override fun onResume() {
        super.onResume()
        if (observedOwner !== viewLifecycleOwner) initObserver()
    }

    /**
     * Requests the stored page of one list. The child's position in mFragments picks the tab (it
     * is held in the variable named adapter) and idx picks the list; a child not in mFragments
     * gives -1, and nothing is requested. For task history only, cont is passed as forceRefresh:
     * true from onLoadMore and false from onTaskTypeRetry.
     */
    private fun loadTasks(taskListFragment: MineTaskListFragment, idx: Int, cont: Boolean) {
        val adapter = mFragments.indexOf(taskListFragment)
        val key = getKeyByFagment(adapter, idx)
        when (adapter) {
            0 -> {
                when (idx) {
                    0 -> mTaskViewModel.getTaskHistory(
                        getCurrentPage(KEY_TASK_HISTORY), pageSize = PG_SZ, forceRefresh = cont
                    )

                    else -> {
                        val token = getCurrentPage(KEY_MY_CREATION)
                        mUserViewModel.getMyCreations(true, PG_SZ, token)
                    }
                }
            }
            1 -> {
                // Index 0 fetches all inspirations, 1 media assets, and 2 or higher short films;
                // the branch below dispatches on that string to the three view-model calls.
                val fetchType = when (idx) {
                    0 -> null
                    1 -> "media_asset"
                    else -> "short_film"
                }
                when (fetchType) {
                    "short_film" -> {
                        mTaskViewModel.getMyInspirationsShortFilm(
                            page = getCurrentPage(key), pageSize = PG_SZ
                        )
                    }

                    "media_asset" -> {
                        mTaskViewModel.getMyInspirationsInsp(
                            page = getCurrentPage(key), pageSize = PG_SZ
                        )
                    }

                    else -> {
                        mTaskViewModel.getMyInspirations(page = getCurrentPage(key), pageSize = PG_SZ)
                    }
                }
            }
        }
    }

    /**
     * Resets the list's stored page to 0 before loading, so a retry asks for the first page and
     * its loading callback shows the spinner again.
     */
    fun onTaskTypeRetry(taskListFragment: MineTaskListFragment, idx: Int) {
        resetCurrentPage(
            getKeyByFagment(
                mFragments.indexOf(taskListFragment), idx
            )
        )
        loadTasks(taskListFragment, idx, false)
    }

    /**
     * Loads whatever page is stored for the list, which is the last nextPage received, and forces
     * a refresh for task history; it always returns true.
     */
    fun onLoadMore(taskListFragment: MineTaskListFragment, idx: Int): Boolean {
        // Allow to load
        loadTasks(taskListFragment, idx, true)
        return true
    }

    /**
     * Opens the system picker limited to videos; the pick is handled by the launcher registered in
     * initListener.
     */
    private fun submitShortFilm() {
        pickMedia?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
    }

    /**
     * Handles the empty-state action. Any list in tab 0 opens my creations. In tab 1, the
     * all-inspirations list lets the user choose between my creations and picking a short-film
     * video, while the media and short-film lists go straight to those actions.
     */
    fun onTaskTypeEmptyClicked(taskListFragment: MineTaskListFragment, idx: Int) {
        val tabPos = mFragments.indexOf(taskListFragment)
        val key = getKeyByFagment(tabPos, idx)
        when (tabPos) {
            0 -> {
                navController(this).navigateToMyCreations()
            }

            1 -> {
                when (key) {
                    KEY_MY_INSP_ALL -> {
                        trackEvent("submit_click") {
                            put("submit_position", "details_submit")
                        }
                        // The first callback opens my creations and the second starts the video
                        // picker.
                        ModelSelectionDialog(
                            requireContext(),
                            { navController(this).navigateToMyCreations() },
                            { submitShortFilm() }).show()
                    }

                    KEY_MY_INSP_MEDIA -> {
                        navController(this).navigateToMyCreations()
                        trackEvent("submit_confirm_click") {
                            put("submit_confirm_type", "submit_inspiration")
                        }
                    }

                    KEY_MY_INSP_SHORT_FILM -> {
                        submitShortFilm()
                        trackEvent("submit_confirm_click") {
                            put("submit_confirm_type", "submit_shortfilm")
                        }
                    }
                }
            }
        }
    }

    /**
     * A click navigates only if it comes more than 800 ms after the last accepted one. Clicks at
     * 1000 and 1500 ms give a gap of 500, so the second is dropped; because lastClickTime stays at
     * 1000, a click at 1850 ms is accepted.
     */
    fun onTaskClicked(task: MineTaskListItem) {
        // 防止快速点击（800ms 内只响应一次）
        val timeInterval = System.currentTimeMillis() - lastClickTime
        if (timeInterval > CLICK_THROTTLE_INTERVAL) {
            lastClickTime = System.currentTimeMillis()
            navController(this).navigateToVideoPlayer(
                task.videoUrl, task.id, task.source
            )
        }
    }


    /**
     * Only type changes in tab 0 are handled: switching to index 1 tracks a my_favourite click,
     * and every switch there asks reportPageViewEvent for the matching screen. Changes in tab 1 do
     * nothing.
     */
    fun onTaskTypeChanged(taskListFragment: MineTaskListFragment, idx: Int) {
        val tabPos = mFragments.indexOf(taskListFragment)

        when (tabPos) {
            0 -> {
                if (idx == 1) {
                    trackEvent("me_page_element_click") {
                        put("element_name", "my_favourite")
                    }
                }
                // 在类型切换时调用上报
                reportPageViewEvent(idx)
            }
        }
    }

    // 初始化时默认上报me_page，切换到收藏类型时上报我的收藏，每个页面只上报一次
    fun reportPageViewEvent(pagePos: Int) {
        val screenName = when (pagePos) {
            0 -> "me_page" // 第一个Tab
            1 -> "my_favourites_page" // "我的收藏"页面
            else -> "me_page"
        }

        // The flag is looked up by screen name, so position 0 and any unknown position share the
        // me_page flag.
        if (pageViewEventCanReport[screenName] == true) {
            try {
                val properties = JSONObject().apply {
                    put("\$title", screenName)
                    put("\$screen_name", "com.brivetia.mine.MineTaskListFragment ")
                }
                SensorsDataAPI.sharedInstance().trackViewScreen(null, properties)
                // Cleared only after trackViewScreen returns; if building or sending the event
                // throws, the flag stays true and a later call tries again.
                pageViewEventCanReport[screenName] = false // 设置为不可上报状态

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    // 定时更新任务状态
    private val taskStateJobs = mutableMapOf<String, Job>()
    
    /**
     * Cancels every existing polling job before starting new ones, so polling covers only the ids
     * from the latest call, which is the most recently loaded history page. Empty ids are skipped,
     * and each remaining id gets one coroutine stored under that id.
     */
    private fun startPeriodicTaskStateUpdates(taskIds: List<String>) {
        // 停止已有的定时任务
        taskStateJobs.values.forEach { it.cancel() }
        taskStateJobs.clear()
        
        // 过滤空的taskId
        val validTaskIds = taskIds.filter { it.isNotEmpty() }
        
        // 为每个任务启动定期更新协程
        for (taskId in validTaskIds) {
            // TaskStateUpdateJob is handed this fragment instance and runs until it returns or the
            // job is cancelled.
            val job = lifecycleScope.launch {
                TaskStateUpdateJob(taskId, this@MineRootFragment).run()
            }
            taskStateJobs[taskId] = job
        }
    }
    
    /**
     * Forwards updated items for one task to tab 0 without touching the cache; mFragments[0]
     * always exists because the list is fixed at two children.
     */
    fun updateFragmentStates(items: List<MineTaskListItem>, taskId: String) {
        val fragment = mFragments[0]
        fragment.onStateUpdated(items, taskId)
    }
    
    /**
     * Adds the finished creations to the shared cache, builds cards marked "SUCCESS" whose URI
     * slots hold downloadUri then uri, and hands them to tab 0 under the task id.
     */
    fun updateFragmentStatesSuccess(creations: List<Creation>, taskId: String, traceId: String) {
        val fragment = mFragments[0]
        mineDataMgr.addCreations(creations, traceId)
        val cards = mutableListOf<MineTaskListItem.TaggedImageCard>()
        for (item in creations) {
            cards.add(
                MineTaskListItem.TaggedImageCard(
                    item.id ?: "",
                    "SUCCESS",
                    "MINE_FRAGMENT",
                    item.downloadUri ?: "",
                    item.uri ?: "",
                    DrawableIds.mine_bg_creat_fail,
                    null
                )
            )
        }
        fragment.onStateUpdated(cards, taskId)
    }

    /**
     * Full reload: header data first, then every list is reset to page 0 and the task cache is
     * cleared before the first pages of all five lists are requested, so each getCurrentPage call
     * below returns 0.
     */
    private fun refreshAllData() {
        mUserViewModel.getUserinfo()
        mUserViewModel.queryCredits()
        mPayResultViewModel.getData()

        resetCurrentPage(KEY_TASK_HISTORY)
        resetCurrentPage(KEY_MY_CREATION)
        resetCurrentPage(KEY_MY_INSP_ALL)
        resetCurrentPage(KEY_MY_INSP_MEDIA)
        resetCurrentPage(KEY_MY_INSP_SHORT_FILM)
        mTaskViewModel.clearCache()
        mTaskViewModel.getTaskHistory(
            getCurrentPage(KEY_TASK_HISTORY), pageSize = PG_SZ, forceRefresh = true
        )
        val token = getCurrentPage(KEY_MY_CREATION)
        mUserViewModel.getMyCreations(true, PG_SZ, token)
        mTaskViewModel.getMyInspirations(
            page = getCurrentPage(KEY_MY_INSP_ALL), pageSize = PG_SZ
        )
        mTaskViewModel.getMyInspirationsInsp(
            page = getCurrentPage(KEY_MY_INSP_MEDIA), pageSize = PG_SZ
        )
        mTaskViewModel.getMyInspirationsShortFilm(
            page = getCurrentPage(KEY_MY_INSP_SHORT_FILM), pageSize = PG_SZ
        )
    }

    /**
     * Reloads only tab 0's lists from page 0 and leaves inspirations, header data and the task
     * cache alone; it runs after a favourite, unfavourite or delete succeeds.
     */
    private fun refreshMyCreation() {
        resetCurrentPage(KEY_TASK_HISTORY)
        resetCurrentPage(KEY_MY_CREATION)
        mTaskViewModel.getTaskHistory(
            getCurrentPage(KEY_TASK_HISTORY), pageSize = PG_SZ, forceRefresh = true
        )
        val token = getCurrentPage(KEY_MY_CREATION)
        mUserViewModel.getMyCreations(true, PG_SZ, token)
    }

    /**
     * Shared instance from TaskCreationCache.getInstance(); task-history and creation pages, and
     * polled successes, are added to it.
     */
    val mineDataMgr = TaskCreationCache.getInstance()


    private fun resetCurrentPage(key: String) {
        tokenMap[key] = 0
    }

    /**
     * Overwrites any earlier value, so the latest response for a key decides the next page
     * requested.
     */
    private fun setNextPage(key: String, nextPage: Int) {
        tokenMap[key] = nextPage
    }

    /**
     * Delivers an inspirations page to tab 1 at idx and stores nextPage under key; the flag passed
     * is false only when nextPage is 1.
     */
    private fun onInspirationLoaded(
        data: InspirationResponse,
        key: String,
        idx: Int
    ) {
        val adapter = mFragments.getOrNull(1)
            ?: return
        val cards: List<MineTaskListItem> = data.toInspirationCards(requireContext())
        adapter.onTasksLoaded(cards, idx, data.nextPage != 1)

        setNextPage(key, data.nextPage)

        // The indicator is finished directly here as well as through updateRefreshCount, so the
        // first inspiration response ends the refresh animation.
        binding.swipeRefresh.finishRefresh()
        updateRefreshCount()
    }

    /**
     * Marks the list at idx in tab 1 as failed and finishes the refresh; the stored page is left
     * as it is, and onTaskTypeRetry resets it.
     */
    private fun onInspirationError(err: ErrorResponse, idx: Int) {
        err.msg
        val adapter = mFragments.getOrNull(1)
            ?: return
        adapter.onTasksError(idx)
        binding.swipeRefresh.finishRefresh()
        updateRefreshCount()
    }

    /**
     * Maps a tab position and list index to the tokenMap key. Unknown indices fall back to my
     * creations in tab 0 and to all inspirations in tab 1, and an unknown tab falls back to task
     * history.
     */
    fun getKeyByFagment(tabPosition: Int, idx: Int): String {
        return when (tabPosition) {
            0 -> {
                when (idx) {
                    0 -> KEY_TASK_HISTORY
                    1 -> KEY_MY_CREATION
                    else -> KEY_MY_CREATION
                }
            }
            1 -> {
                when (idx) {
                    0 -> KEY_MY_INSP_ALL
                    1 -> KEY_MY_INSP_MEDIA
                    2 -> KEY_MY_INSP_SHORT_FILM
                    else -> KEY_MY_INSP_ALL
                }
            }

            else -> KEY_TASK_HISTORY
        }
    }

    companion object {
        /**
         * Page size for every list request.
         */
        const val PG_SZ = 36
        const val TAG = "MineRootFragment_LOGTAG"
    }
}
