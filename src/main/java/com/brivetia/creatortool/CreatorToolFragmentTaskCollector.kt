/*
 * Turns each emitted task request into a created task and drives the creator screen's reaction to
 * it. A null emission only closes the loading dialog. A request is sent to the view model, and the
 * resulting task is inserted on the main thread. The shared view model then gets a clear-state
 * signal for the task's type and a trials refresh, and the loading dialog is closed. A failure
 * closes the loading dialog first and then routes the exception to a handler. That handler shows
 * an out-of-credits dialog or a toast.
 */
package com.brivetia.creatortool

import android.view.View
import androidx.core.content.ContextCompat
import com.brivetia.analytics.tracks.ProductsTracks
import com.brivetia.base.ui.dialog.CustomDialogFactory
import com.brivetia.base.ui.dialog.LoadingDialogHelper
import com.brivetia.creatortool.bean.ViduException
import com.brivetia.creatortool.bean.ViduExceptionCode
import com.brivetia.creatortool.bean.showToast
import com.brivetia.log.VLog
import com.brivetia.model.PlanType
import com.brivetia.model.TaskHDRequest
import com.brivetia.model.TaskType
import com.brivetia.navigation.navController
import com.brivetia.utils.extension.withContextMain
import kotlinx.coroutines.flow.FlowCollector
import tracker.TrackerProvider

class CreatorToolFragmentTaskCollector(private val fragment: CreatorToolFragment) : FlowCollector<TaskHDRequest?> {
    override suspend fun emit(taskHDRequest: TaskHDRequest?) {
        createTask(taskHDRequest)
    }

    /**
     * The view model call may throw, so every step after it runs only when creation succeeds.
     * Without the null check, a cleared request would leave the loading dialog on screen.
     */
    suspend fun createTask(taskHDRequest: TaskHDRequest?) {
        if (taskHDRequest == null) {
            LoadingDialogHelper.dismissLoading()
            return
        }

        VLog.i(TAG, "====create task====, $taskHDRequest")
        try {
            val taskBean = fragment.vm.createTask(taskHDRequest)
            // Inserting the task touches fragment views, so it is switched to the main context
            // even though this method may run elsewhere.
            fragment.withContextMain { CreatorToolTaskInserter.insertTask(fragment, taskBean) }
            // Each video type family emits its own integer to clearTaskState, and the two
            // image-based types share one value. Other types emit nothing and are only logged.
            when (taskBean.type) {
                TaskType.IMG2VIDEO, TaskType.HEADTAILIMG2VIDEO -> {
                        fragment.sharedViewModel.clearTaskState.emit(1)
                }
                TaskType.CHARACTER2VIDEO -> {
                        fragment.sharedViewModel.clearTaskState.emit(0)
                }
                TaskType.TEXT2VIDEO -> {
                    fragment.sharedViewModel.clearTaskState.emit(2)
                }
                else -> {
                    VLog.d(TAG, "not support type")
                }
            }
            fragment.sharedViewModel.getTrials()
            LoadingDialogHelper.dismissLoading()
        } catch (ex: Exception) {
            VLog.e(TAG, "createTask : $ex")
            // The error handler runs inside the dismissal callback, so any dialog or toast appears
            // only after the loading dialog has been closed.
            LoadingDialogHelper.dismissLoadingWithCallback {
                handleCreateError(ex, taskHDRequest, fragment)
            }
        }
    }

    companion object {
        private const val TAG = "CreatorToolFragment"

        /**
         * Only ViduException is acted on here. NOT_ENOUGH_CREDIT records an out-of-credits
         * referral and opens a dialog, and any other code shows the exception's own toast.
         */
        fun handleCreateError(ex: Exception, taskHDRequest: TaskHDRequest, fragment: CreatorToolFragment) {
            if (ex is ViduException) {
                when (ex.code) {
                    ViduExceptionCode.NOT_ENOUGH_CREDIT -> {
                        // The referral page comes from the request's type, since no task bean
                        // exists after a failed creation. The two image-based types map to the
                        // same page.
                        when (taskHDRequest.type) {
                            TaskType.TEXT2VIDEO -> TrackerProvider.instance.productTracker().trackOutOfCreditsRefer(
                                ProductsTracks.ReferElement.OUT_OF_CREDITS,
                                ProductsTracks.ReferPage.P_TEXT2VIDEO
                            )
                            TaskType.IMG2VIDEO, TaskType.HEADTAILIMG2VIDEO -> TrackerProvider.instance.productTracker().trackOutOfCreditsRefer(
                                ProductsTracks.ReferElement.OUT_OF_CREDITS,
                                ProductsTracks.ReferPage.P_IMAGE2VIDEO
                            )
                            TaskType.CHARACTER2VIDEO -> TrackerProvider.instance.productTracker().trackOutOfCreditsRefer(
                                ProductsTracks.ReferElement.OUT_OF_CREDITS,
                                ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                            )
                            else -> {}
                        }
                        CustomDialogFactory.CustomDialogBuilder().apply {
                            setTitle(ContextCompat.getString(fragment.requireContext(), StringRes.c_out_of_credits))
                            setMessage(
                                if (PlanType.FREE == fragment.sharedViewModel.planTypeLiveData.value) {
                                    ContextCompat.getString(fragment.requireContext(), StringRes.c_out_of_credits_content_free)
                                } else {
                                    ContextCompat.getString(fragment.requireContext(), StringRes.c_out_of_credits_content_vip)
                                }
                            )
                            setLeftText(ContextCompat.getString(fragment.requireContext(), StringRes.c_out_of_credits_btn_got_it))
                            setRightText(ContextCompat.getString(fragment.requireContext(), StringRes.c_out_of_credits_btn_upgrade))
                            // The dialog is 70% of the screen width, truncated by toInt; for
                            // example, 1080 px gives 756 px.
                            setWidth((fragment.resources.displayMetrics.widthPixels * 0.7f).toInt())
                            // The right button's callback runs onGotItClick, which navigates, and
                            // the left button's callback runs onUpgradeClick.
                            withRightCallback {
                                onGotItClick(fragment, it)
                            }
                            withLeftCallback {
                                onUpgradeClick(fragment, it)
                            }
                        }.show()
                    }
                    else -> ex.showToast()
                }
            }
        }

        /**
         * The click is recorded as a right-button click before navigating to the products screen.
         */
        fun onGotItClick(fragment: CreatorToolFragment, view: View) {
            TrackerProvider.instance.productTracker().trackCreditsDialogRightClick()
            fragment.navController().navigateToProductsFromCreatorTool()
        }

        /**
         * This only records a left-button click, and only when the plan is FREE. For any other
         * plan it does nothing.
         */
        fun onUpgradeClick(fragment: CreatorToolFragment, view: View) {
            if (PlanType.FREE == fragment.sharedViewModel.planTypeLiveData.value) {
                TrackerProvider.instance.productTracker().trackCreditsDialogLeftClick()
            }
        }
    }
}
