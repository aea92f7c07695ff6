/*
 * Shows an activity's submitted works in a two-column staggered grid, with an optional All/Awarded
 * tab pair, pull-to-refresh and load-more. Every fetch goes through ActivitiesViewModel, keyed by
 * the activity id and whether the awarded tab is selected. Results come back through one
 * submissions observer that fills the adapter, toggles the empty text and stops the refresh and
 * load-more indicators. An overlay FrameLayout, flStateView, switches between a loading view, an
 * error view with retry, and hidden. The grid's layout state is saved with the instance state and
 * reapplied once, after the next list submission.
 */
package com.brivetia.activities.ui.submissions

import android.annotation.SuppressLint
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ids.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds
import tracking.trackEvent
import com.brivetia.activities.R
import com.brivetia.activities.databinding.FragmentActivitySubmissionsBinding
import com.brivetia.activities.vm.ActivitiesViewModel
import com.brivetia.base.ui.BaseFrameFragment2
import com.brivetia.model.ActivityPhase
import com.brivetia.model.Work
import com.brivetia.navigation.navController
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.DimenUtils
import com.brivetia.utils.extension.setTrackedClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lists.toSubmitList

@SuppressLint("InflateParams")
class ActivitySubmissionsFragment : BaseFrameFragment2<FragmentActivitySubmissionsBinding>() {

    private val viewModel: ActivitiesViewModel by viewModels()
    /**
     * A missing argument yields an empty id, which is still passed to every view model call.
     */
    private val activityId: String by lazy { arguments?.getString(ARG_ACTIVITY_ID) ?: "" }
    /**
     * An absent argument gives -1, which is below AWARDED's ordinal, so the tabs stay hidden.
     */
    private val state by lazy { arguments?.getInt(ARG_STATE, -1) ?: -1 }
    /**
     * Sent to the view model as the awarded flag: true only when this is 1.
     */
    private var currentTab = 0 // 0: All, 1: Awarded
    /**
     * Lets only one load-more request start at a time; both the success and error branches of the
     * submissions observer clear it.
     */
    private var isLoadingMore = false
    /**
     * Held from onViewCreated until the first list commit applies it, then cleared.
     */
    private var rvState: Parcelable? = null

    private val submissionsAdapter by lazy {
        SubmissionsAdapter(
            onItemClick = { work -> navigateToWorkDetail(work) },
            onItemLikeClick = { work -> handleLikeClick(work) }
        )
    }

    /**
     * Inflated once and reused; retry reruns initData, which fetches the current tab without the
     * refresh flag.
     */
    private val mErrorDataView: View by lazy {
        LayoutInflater.from(context).inflate(LayoutIds.layout_view_error, null, false).apply {
            findViewById<View>(ViewIds.tvRetry)!!.setTrackedClickListener {
                initData()
            }
        }
    }

    private val mLoadingView: View by lazy {
        LayoutInflater.from(context).inflate(LayoutIds.layout_view_loading, null, false)
    }
    /**
     * Used only for the loading view: full width, centered horizontally, 80dp below the top.
     */
    private val mCenterParams: FrameLayout.LayoutParams by lazy {
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_HORIZONTAL
        ).apply {
            setMargins(0, DimenUtils.dpToPx(80f).toInt(), 0, 0)
        }
    }

    companion object {
        private const val ARG_ACTIVITY_ID = "activityId"
        private const val ARG_STATE = "state"

        fun newInstance(activityId: String, state: Int): ActivitySubmissionsFragment {
            val fragment = ActivitySubmissionsFragment()
            val args = Bundle()
            args.putString("activityId", activityId)
            // currentTab is set on the instance, not stored in the arguments.
            if (state >= ActivityPhase.AWARDED.ordinal) {
                fragment.currentTab = 1
            }
            args.putInt("state", state)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {
        fetchSubmissions()
    }

    private fun fetchSubmissions(isRefresh: Boolean = false) {
        launch {
            viewModel.fetchSubmissions(activityId, currentTab == 1, isRefresh)
        }
    }

    // Runs the block in the fragment's lifecycle scope
    private fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        lifecycleScope.launch(block = block)

    override fun initListener() {
        // Tab click listeners
        mBinding.tvAll.setTrackedClickListener {
            if (currentTab != 0) {
                // Old items are cleared so the previous tab's works don't show while the new tab
                // loads; currentTab must change before fetchSubmissions so the request uses the
                // new tab.
                submissionsAdapter.submitList(null)
                currentTab = 0
                fetchSubmissions()
                updateTabUI()
            }
        }
        mBinding.tvAwarded.setTrackedClickListener {
            if (currentTab != 1) {
                submissionsAdapter.submitList(null)
                currentTab = 1
                fetchSubmissions()
                updateTabUI()
            }
        }
        // Load more and pull to refresh
        mBinding.swipeRefresh.setOnLoadMoreListener {
            loadMore()
        }
        mBinding.swipeRefresh.setOnRefreshListener {
            // The only caller that passes isRefresh = true; initial load, tab switches and retry
            // all pass false.
            fetchSubmissions(isRefresh = true)
        }
        mBinding.swipeRefresh.setEnableLoadMore(true)
        // Styles the starting tab, which is 1 when newInstance saw the AWARDED phase or later.
        updateTabUI()
    }

    override fun initObserver() {
        viewModel.submissions.observe(viewLifecycleOwner, {
            // Loading callback: the full overlay is skipped during pull-to-refresh, since the
            // refresh header already shows progress.
            if (!mBinding.swipeRefresh.isRefreshing) showLoading()
        }, {
            // The commit callback runs after the diff is applied: a saved layout state is restored
            // once and dropped; otherwise item decorations are invalidated so offsets are
            // recomputed. Any exception here is swallowed.
            submissionsAdapter.submitList(it.toSubmitList()) {
                try {
                    if (rvState != null) {
                        mBinding.rvSubmissions.layoutManager?.onRestoreInstanceState(rvState)
                        rvState = null
                    } else {
                        mBinding.rvSubmissions.invalidateItemDecorations()
                    }
                } catch (_: Throwable) {
                }
            }
            mBinding.tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            // Initial load, refresh and load-more share this observer, so both outcomes reset the
            // guard and finish both indicators.
            isLoadingMore = false
            mBinding.swipeRefresh.finishRefresh()
            mBinding.swipeRefresh.finishLoadMore()
            showSuccess()
        }, {
            isLoadingMore = false
            mBinding.swipeRefresh.finishRefresh()
            mBinding.swipeRefresh.finishLoadMore()
            showError()
        })
        viewModel.hasMore.observe(viewLifecycleOwner, {
            // hasMore false marks the refresh layout as having no more data.
            mBinding.swipeRefresh.setNoMoreData(!it)
        })
    }

    override fun initView() {
        // Setup RecyclerView
        mBinding.rvSubmissions.apply {
            // 使用 StaggeredGridLayoutManager 实现瀑布流
            layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                    // Lets the layout manager move items between the two columns to close gaps
                    // left by items of different heights.
                    this.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
                }
            itemAnimator = null // 禁用动画

            adapter = submissionsAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Positions 0 and 1, the first row across both spans, get a zero top offset;
                    // this decoration sets no other offset.
                    val position = parent.getChildAdapterPosition(view)
                    if (position < 2) outRect.top = 0
                }
            })
        }
        // Uses the same phase test as newInstance, so the tabs appear exactly when the awarded tab
        // may be preselected.
        if (state >= ActivityPhase.AWARDED.ordinal) {
            mBinding.tvAll.visibility = View.VISIBLE
            mBinding.tvAwarded.visibility = View.VISIBLE
        } else {
            mBinding.tvAll.visibility = View.GONE
            mBinding.tvAwarded.visibility = View.GONE
        }
    }

    /**
     * Listeners and the adapter are detached before super; the lazily created adapter and state
     * views live as long as the fragment, not the view. The state views are removed so the next
     * view can add them, since a view with a parent can't be added again.
     */
    override fun onDestroyView() {
        mBinding.swipeRefresh.setOnLoadMoreListener(null)
        mBinding.swipeRefresh.setOnRefreshListener(null)
        mBinding.rvSubmissions.adapter = null
        mBinding.flStateView.removeAllViews()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The cast relies on the staggered manager set in initView; the key must match the one
        // read in onViewCreated.
        val lm = mBinding.rvSubmissions.layoutManager as StaggeredGridLayoutManager
        outState.putParcelable("RV_STATE", lm.onSaveInstanceState())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let {
            // Not applied here; the submit-list callback applies it once items are present.
            rvState = it.getParcelable("RV_STATE")
        }
    }


    private fun loadMore() {
        if (isLoadingMore) return
        isLoadingMore = true
        launch {
            viewModel.loadMoreSubmissions(
                activityId, currentTab == 1
            )
        }
    }

    private fun navigateToWorkDetail(work: Work) {
        // A missing creation uri becomes an empty string.
        navController().navigateToVideoPlayerActivity(
            work.creation?.uri ?: "", work.activityId, work.id, "ACTIVE_FRAGMENT"
        )
    }

    private fun handleLikeClick(work: Work) {
        // Logged-out users get a login-exposure event and the login screen; no like request is
        // made.
        if (!AppPreferences.isLoggedIn()) {
            trackEvent("login_page_exposure") {
                put("refer_element", "activity_submit")
            }
            navController().navigateToLogin()
            return
        }
        launch {
            viewModel.toggleLike(work)
            trackEvent("operation") {
                put("creation_id", work.id ?: "")
                // work.liked is read after toggleLike returns. A type of "media_asset" maps to the
                // inspiration position, and every other type maps to the short-film position.
                put("interaction_type", if (work.liked) "dislike" else "like")
                put(
                    "interaction_position",
                    if (work.type == "media_asset") "activity_feeds_inspiration" else "activity_feeds_shortfilm"
                )
                put("trace_id", work.traceId)
            }
        }
    }

    private fun showLoading() {
        // Clears whichever state view is attached, since a view can have only one parent.
        mBinding.flStateView.removeAllViews()
        mLoadingView.layoutParams = mCenterParams
        mBinding.flStateView.addView(mLoadingView)
        mBinding.flStateView.isVisible = true
    }

    private fun showError() {
        mBinding.flStateView.removeAllViews()
        // The error view is added without mCenterParams, so it keeps the default layout.
        mBinding.flStateView.addView(mErrorDataView)
        mBinding.flStateView.isVisible = true
    }

    private fun showSuccess() {
        // Only hides the overlay; the child stays attached until the next show call removes it.
        mBinding.flStateView.isGone = true
    }

    private fun updateTabUI() {
        val target = if (currentTab == 0) mBinding.tvAll else mBinding.tvAwarded
        val other = if (currentTab == 0) mBinding.tvAwarded else mBinding.tvAll
        // The unselected tab loses its gradient and takes the plain color and normal background.
        other.paint.shader = null
        other.setTextColor(resources.getColor(ColorIds.c_white_opaqueness70, null))
        other.setBackgroundResource(R.drawable.ic_option_bg_normal)
        // The gradient runs from x 0 to the measured text width and is clamped past it, so it
        // spans exactly the label; for a label measuring 60px, colors blend over 0 to 60.
        target.paint.shader = LinearGradient(
            0f,
            0f,
            target.paint.measureText(target.text.toString()),
            0f,
            intArrayOf(
                resources.getColor(ColorIds.gradient_start, null),
                resources.getColor(ColorIds.gradient_end, null)
            ),
            null,
            Shader.TileMode.CLAMP
        )
        target.setBackgroundResource(R.drawable.ic_option_bg_selected)
    }
}
