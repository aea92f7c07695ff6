/*
 * Shows one activity's detail screen for an id read from the fragment arguments. initData asks the
 * ViewModel to fetch the detail, and the observer either puts a loading or error view into
 * flStateView or, on success, fills the banner, status, title, time range and a ViewPager2 of tabs
 * through updateUI. The tab fragments live in mFragments, which is filled on the first successful
 * load and shared with the pager adapter. The selected page index is kept in the ViewModel across
 * view recreation. The submit button opens a reusable dialog whose two choices, after a login
 * check, open the user's creations for this activity or pick and check a video before opening the
 * submission screen.
 */
package com.brivetia.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brivetia.activities.databinding.FragmentActivitiesBinding
import com.brivetia.activities.ui.description.ActivityDescriptionFragment
import com.brivetia.activities.ui.submissions.ActivitySubmissionsFragment
import com.brivetia.activities.vm.ActivitiesViewModel
import com.brivetia.base.ui.BaseFrameFragment2
import com.brivetia.base.ui.dialog.ModelSelectionDialog
import com.brivetia.model.ActivityDetail
import com.brivetia.model.ActivityPhase
import com.brivetia.model.ActivityType
import com.brivetia.navigation.navController
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.DimenUtils
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.VideoUtils
import com.brivetia.utils.extension.mimeType
import com.brivetia.utils.extension.setTrackedClickListener
import app.media.picker.pickMedia
import tracking.trackEvent
import imaging.ImageLoadOptions
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime

@SuppressLint("InflateParams")
class ActivitiesFragment : BaseFrameFragment2<FragmentActivitiesBinding>() {

    /**
     * A missing argument becomes an empty string, which initData treats as fatal for this screen.
     */
    private val activityId: String by lazy {
        arguments?.getString(KEY_ACTIVITY_ID) ?: ""
    }

    private val mViewModel: ActivitiesViewModel by viewModels()

    override fun initData() {
        // Without an id there is nothing to fetch, so the screen shows a toast and leaves before
        // any request starts.
        if (activityId.isEmpty()) {
            ToastUtils.showText("未传入活动 id ")
            navController().goBack()
            return
        }
        // Launched in the fragment's lifecycleScope, so the request is tied to the fragment rather
        // than its view; the retry button on the error view calls this method again to start a new
        // fetch.
        lifecycleScope.launch {
            mViewModel.fetchActivityDetail(activityId)
        }
    }

    override fun initListener() {
        mBinding.apply {
            btnBack.setTrackedClickListener {
                navController().goBack()
            }
            btnSubmit.setTrackedClickListener {
                showModelSelectionDialog()
                // The event carries the ViewModel's traceId so the submit click can be linked to
                // the loaded activity.
                trackEvent("submit_click") {
                    put(
                        "submit_position",
                        "activity_submit",
                    )
                    put(
                        "trace_id",
                        mViewModel.traceId,
                    )
                }
            }
        }
    }

    /**
     * Loading and error swap a state view over the content; success hides it and passes the loaded
     * ActivityDetail to updateUI.
     */
    override fun initObserver() {
        mViewModel.activityState.observe(
            viewLifecycleOwner,
            onLoading = {
                showLoading()
            },
            onSuccess = {
                showSuccess()
                updateUI(it)
            },
            onError = { showError() }
        )
    }

    override fun initView() {
        mBinding.apply {
            viewPager.adapter = mPagerAdapter
            // Swiping is disabled, so pages change only through the tabs that the mediator links
            // to the pager.
            viewPager.isUserInputEnabled = false
            viewPager.isSaveEnabled = false
            // The mediator is kept in a field so onDestroyView can detach it before the adapter is
            // removed. Titles exist only for positions 0 and 1, matching the at most two fragments
            // that updateUI adds.
            mTabLayoutMediator = TabLayoutMediator(
                tabLayout, viewPager
            ) { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.activity_description)
                    1 -> getString(R.string.all_submissions)
                    else -> ""
                }
            }.apply {
                attach()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackEvent("page_view") {
            put(
                "page_name",
                "activity_page",
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // mFragments outlives each view because it belongs to the fragment, so it is cleared only
        // when the fragment itself is destroyed; the next instance rebuilds it on its first
        // successful load.
        mFragments.clear()
    }

    override fun onDestroyView() {
        // The page index is read while the adapter is still attached and stored in the ViewModel,
        // so updateUI can return to the same tab when the view is recreated.
        mViewModel.currentItem = mBinding.viewPager.currentItem
        mBinding.flStateView.removeAllViews()
        // The mediator is detached before the adapter is set to null so it does not react to the
        // adapter change; the dialog is dismissed and dropped so it is not reused from a destroyed
        // view.
        mTabLayoutMediator?.detach()
        mBinding.viewPager.adapter = null
        mSubmitDialog?.dismiss()
        mSubmitDialog = null
        mTabLayoutMediator = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenPadding(paddingTop = true, paddingBottom = true)
        if (savedInstanceState != null) {
            // The app bar's collapsed or expanded state is restored by hand from the saved bundle.
            // runCatching ignores a layout params or behavior of another type instead of crashing.
            kotlin.runCatching {
                (mBinding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams)
                    .behavior?.let {
                        val behavior = (it as AppBarLayout.Behavior)
                        behavior.onRestoreInstanceState(
                            mBinding.coordinatorLayout,
                            mBinding.appBarLayout,
                            savedInstanceState,
                        )
                    }
            }
        }
    }

    private val mFragments = mutableListOf<androidx.fragment.app.Fragment>()

    /**
     * Lazy so the adapter is created once per fragment and reads the same mFragments list that
     * updateUI fills, which is why updateUI must call notifyDataSetChanged after adding pages.
     */
    private val mPagerAdapter by lazy {
        ActivityPagerAdapter(this@ActivitiesFragment, mFragments)
    }

    class ActivityPagerAdapter(
        fragment: androidx.fragment.app.Fragment,
        val fragments: List<androidx.fragment.app.Fragment>,
    ) : androidx.viewpager2.adapter.FragmentStateAdapter(fragment) {

        /**
         * Returns the stored instance for the position instead of building a new one, so each page
         * is the fragment created in updateUI.
         */
        override fun createFragment(position: Int): androidx.fragment.app.Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int = fragments.size
    }

    private var mSubmitDialog: ModelSelectionDialog? = null
    private var mTabLayoutMediator: TabLayoutMediator? = null

    /**
     * Inflated once on first error and reused for later errors; its retry button reruns initData.
     */
    private val mErrorDataView by lazy {
        LayoutInflater.from(context)
            .inflate(
                kr.ai.video.creator.R.layout.layout_view_error,
                null,
                false
            ).apply {
                findViewById<View>(kr.ai.video.creator.R.id.tvRetry)!!.setTrackedClickListener {
                    initData()
                }
            }
    }

    private val mLoadingView by lazy {
        LayoutInflater.from(context)
            .inflate(
                kr.ai.video.creator.R.layout.layout_view_loading,
                null,
                false
            )
    }

    private val mCenterParams by lazy {
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER,
        )
    }

    /**
     * Both state methods clear the container first, so only one of the loading and error views is
     * ever attached to it.
     */
    private fun showError() {
        mBinding.flStateView.apply {
            removeAllViews()
            mErrorDataView.layoutParams = mCenterParams
            addView(mErrorDataView)
            visibility = View.VISIBLE
        }
    }

    private fun showLoading() {
        mBinding.flStateView.apply {
            removeAllViews()
            mLoadingView.layoutParams = mCenterParams
            addView(mLoadingView)
            visibility = View.VISIBLE
        }
    }

    private fun showSuccess() {
        mBinding.flStateView.visibility = View.GONE
    }

    private fun showModelSelectionDialog() {
        // A dialog that already exists is shown again rather than rebuilt; a new one is created
        // only after onDestroyView has cleared the field.
        mSubmitDialog?.run {
            show()
            return
        }
        val dialog = ModelSelectionDialog(
            requireActivity(),
            {
                // Each dialog choice checks login first, and a logged-out user is sent to login
                // with a tracking event instead of continuing.
                if (!AppPreferences.isLoggedIn()) {
                    trackEvent("login_page_exposure") {
                        put(
                            "refer_element",
                            "activity_submit",
                        )
                    }
                    navController().navigateToLogin()
                    return@ModelSelectionDialog
                }
                navController().navigateToMyCreationsWithActivity(activityId)
            },
            {
                if (!AppPreferences.isLoggedIn()) {
                    trackEvent("login_page_exposure") {
                        put(
                            "refer_element",
                            "activity_submit",
                        )
                    }
                    navController().navigateToLogin()
                    return@ModelSelectionDialog
                }
                pickMedia(ActivityResultContracts.PickVisualMedia.VideoOnly) {
                    val mimeType = it.mimeType

                    // Only mp4 videos up to 50 MB and 10 minutes are accepted
                    if (mimeType != null && !arrayOf("video/mp4").contains(mimeType)) {
                        ToastUtils.showText(getString(com.brivetia.R.string.inspiration_submitted_failed_video_format))
                        return@pickMedia
                    }
                    // The size is divided by 1024 * 1024; a result of 52,428,800 gives exactly
                    // 50.0, which is not over 50 and passes.
                    val fileSize = VideoUtils.getFileSize(it) / (1024.0 * 1024.0)
                    if (fileSize > 50) {
                        ToastUtils.showText(getString(com.brivetia.R.string.inspiration_submitted_failed_video_size))
                        return@pickMedia
                    }
                    // A null duration becomes 0 and passes; otherwise it is compared with 10 * 60
                    // * 1000 = 600000.
                    val duration = VideoUtils.getVideoDuration(it) ?: 0f
                    if (duration > 10 * 60 * 1000) {
                        ToastUtils.showText(getString(com.brivetia.R.string.inspiration_submitted_failed_video_duration))
                        return@pickMedia
                    }
                    navController().navigateToSubmitInspirationFromActivity(activityId, it)
                }
            }
        )
        dialog.show()
        mSubmitDialog = dialog
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateUI(detail: ActivityDetail) {
        mBinding.apply {
            Glide.with(ivBanner)
                .load(detail.coverUri)
                .apply(ImageLoadOptions.defaultOptions())
                .into(this.ivBanner)
            // Competition type decides both whether the submit button is shown and whether a
            // submissions tab exists.
            val isCompetition = detail.type == ActivityType.COMPETITION
            tvStatus.text = when (detail.phase) {
                ActivityPhase.NOT_STARTED -> getString(R.string.not_started)
                ActivityPhase.IN_PROGRESS -> getString(R.string.in_progress)
                ActivityPhase.IN_SUBMISSION -> getString(R.string.in_submission)
                ActivityPhase.IN_EVALUATION -> getString(R.string.in_evaluation)
                ActivityPhase.COMPLETED -> getString(R.string.completed)
                ActivityPhase.AWARDED -> "🏆  ${getString(R.string.awarded)}"
                else -> ""
            }
            // Submitting is offered only for competitions in the IN_SUBMISSION or IN_PROGRESS
            // phase.
            btnSubmit.isVisible = (
                    isCompetition && (
                            detail.phase == ActivityPhase.IN_SUBMISSION ||
                                    detail.phase == ActivityPhase.IN_PROGRESS
                            )
                    )
            tvTitle.text = detail.title
            tvSubtitle.text = detail.subtitle
            // The 100 dp bottom padding is added only when the submit button is visible, so the
            // button does not cover the end of the content.
            if (mBinding.btnSubmit.isVisible) {
                mBinding.coordinatorLayout.setPadding(
                    0, 0, 0,
                    DimenUtils.dpToPx(100f)
                )

            } else {
                mBinding.coordinatorLayout.setPadding(
                    0, 0, 0, 0
                )
            }
            // init pager data
            if (mFragments.isEmpty()) {
                mFragments.add(
                    ActivityDescriptionFragment.newInstance(detail.content)
                )
                // A competition that has not started gets only the description tab; the
                // submissions tab receives the phase as its enum ordinal.
                if (isCompetition && detail.phase != ActivityPhase.NOT_STARTED) {
                    mFragments.add(
                        ActivitySubmissionsFragment.newInstance(
                            activityId, detail.phase.ordinal
                        )
                    )
                }
            }
            // Called on every successful load, including reloads where mFragments was already
            // filled and left unchanged.
            mPagerAdapter.notifyDataSetChanged()
            // Posted so the page is selected after the pager has handled the data change; passing
            // false jumps to the saved index without a scroll animation.
            mBinding.viewPager.post {
                mBinding.viewPager.setCurrentItem(mViewModel.currentItem, false)
            }
            // Builds day/month/year hour:minute with a trailing space, used for both ends of the
            // event time range.
            val eventTimeFormat = LocalDateTime.Format {
                dayOfMonth()
                char('/')
                monthNumber()
                char('/')
                year()
                char(' ')
                hour()
                char(':')
                minute()
                char(' ')
            }
            // Instant.parse throws if startTime or endTime is not an ISO-8601 instant. Both times
            // are shown in the device's current default time zone.
            tvEventTime.text = getString(
                R.string.event_time_format,
                Instant.parse(detail.startTime)
                    .toLocalDateTime(TimeZone.currentSystemDefault())
                    .format(eventTimeFormat),
                Instant.parse(detail.endTime)
                    .toLocalDateTime(TimeZone.currentSystemDefault())
                    .format(eventTimeFormat)
            )
            btnSubmit.isEnabled = true
        }
    }

    companion object {
        /**
         * Argument key that activityId reads from the fragment's arguments bundle.
         */
        private const val KEY_ACTIVITY_ID = "activityId"

    }
}
