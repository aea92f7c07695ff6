/*
 * Builds a task from the fragment's current options and passes it to the shared view model,
 * turning failures into user feedback. A ViduException is handled inside
 * LoadingDialogHelper.runThen: out of credits is tracked and opens a dialog whose message depends
 * on the plan, with got-it and upgrade buttons; any other code shows a toast. Any other exception
 * is logged and only dismisses the loading dialog.
 */
package com.brivetia.creatortool

import androidx.core.content.ContextCompat
import com.brivetia.analytics.tracks.ProductsTracks
import com.brivetia.base.ui.dialog.CustomDialogFactory
import com.brivetia.base.ui.dialog.LoadingDialogHelper
import com.brivetia.creatortool.bean.ViduException
import com.brivetia.creatortool.bean.ViduExceptionCode
import com.brivetia.creatortool.bean.showToast
import com.brivetia.log.VLog
import com.brivetia.model.PlanType
import com.brivetia.navigation.navController
import tracking.TrackManager

internal suspend fun TxtVideoFragment.createTaskFromOptions() {
    try {
        // If createTask throws, sharedViewModel.createTask is never reached, so no task is
        // submitted.
        val task = vm.createTask()
        sharedViewModel.createTask(task)
    } catch (e: ViduException) {
        LoadingDialogHelper.runThen {
            // The labelled this refers to the fragment, not to the runThen block's receiver.
            e.showCreateError(this@createTaskFromOptions)
        }
    } catch (e: Exception) {
        VLog.e("TxtVideoFragment", "create e: $e")
        LoadingDialogHelper.dismissLoading()
    }
}

private fun ViduException.showCreateError(fragment: TxtVideoFragment) {
    when (code) {
        ViduExceptionCode.NOT_ENOUGH_CREDIT -> {
            TrackManager.tracker().trackOutOfCredits(
                ProductsTracks.ReferElement.OUT_OF_CREDITS,
                ProductsTracks.ReferPage.P_TEXT2VIDEO,
            )
            CustomDialogFactory.CustomDialogBuilder().apply {
                setTitle(ContextCompat.getString(fragment.requireContext(), R.string.c_out_of_credits))
                setMessage(
                    if (PlanType.FREE == fragment.sharedViewModel.planTypeLiveData.value) {
                        ContextCompat.getString(fragment.requireContext(), R.string.c_out_of_credits_content_free)
                    } else {
                        ContextCompat.getString(fragment.requireContext(), R.string.c_out_of_credits_content_vip)
                    }
                )
                setLeftText(ContextCompat.getString(fragment.requireContext(), R.string.c_out_of_credits_btn_got_it))
                setRightText(ContextCompat.getString(fragment.requireContext(), R.string.c_out_of_credits_btn_upgrade))
                // Dialog width is 75% of the screen width, for example 1080 px gives 810.
                setWidth((fragment.resources.displayMetrics.widthPixels * 0.75f).toInt())
                withRightCallback { _ ->
                    TrackManager.tracker().trackUpgradeClick()
                    fragment.navController().navigateToProductsFromCreatorTool()
                }
                // The got-it callback only records a tracking event.
                withLeftCallback { _ ->
                    dismissCreditTip()
                }
            }.show()
        }

        else -> {
            showToast()
        }
    }
}

private fun dismissCreditTip() {
    TrackManager.tracker().trackGotItClick()
}
