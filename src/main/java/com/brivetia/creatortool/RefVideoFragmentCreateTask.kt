/*
 * Creates a task from the fragment's view model and passes it to the shared view model, turning
 * failures into UI feedback. A ViduException is handled through the loading dialog's dismiss
 * callback: the not-enough-credit code is tracked and shows an out-of-credits dialog with dismiss
 * and upgrade buttons, and other codes show a toast. Any other exception is logged and the loading
 * dialog is dismissed with no further message.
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
import tracking.BaseInfo

object RefVideoFragmentCreateTask {
    suspend fun createTask(fragment: RefVideoFragment) {
        try {
            // If vm.createTask throws, sharedViewModel.createTask is never reached.
            val arg = fragment.vm.createTask()
            fragment.sharedViewModel.createTask(arg)
        } catch (e: ViduException) {
            fun handleTaskException() {
                when (e.code) {
                    ViduExceptionCode.NOT_ENOUGH_CREDIT -> {
                        (BaseInfo.instance.tracker()).trackElement(
                            element = ProductsTracks.ReferElement.OUT_OF_CREDITS,
                            page = ProductsTracks.ReferPage.P_CHARCTER2VIDEO
                        )
                        CustomDialogFactory.CustomDialogBuilder().let {
                            it.title =
                                ContextCompat.getString(fragment.requireContext(), R.string.c_out_of_credits)
                            // A FREE plan gets the free-plan text; any other value, including a
                            // null LiveData value, gets the VIP text.
                            it.message = if (PlanType.FREE == fragment.sharedViewModel.planTypeLiveData.value) {
                                ContextCompat.getString(fragment.requireContext(), R.string.c_out_of_credits_content_free)
                            } else {
                                ContextCompat.getString(fragment.requireContext(), R.string.c_out_of_credits_content_vip)
                            }
                            it.leftText =
                                ContextCompat.getString(fragment.requireContext(), R.string.c_out_of_credits_btn_got_it)
                            it.rightText =
                                ContextCompat.getString(fragment.requireContext(), R.string.c_out_of_credits_btn_upgrade)
                            // Dialog width is 75% of the screen width, truncated; for example,
                            // 1080 px gives 810.
                            it.width = (fragment.resources.displayMetrics.widthPixels * 0.75f).toInt()
                            it.withRightCallback {
                                BaseInfo.instance.tracker().trackUpgradeClick()
                                fragment.navController().navigateToProductsFromCreatorTool()
                            }
                            it.withLeftCallback {
                                BaseInfo.instance.tracker().trackDismissClick()
                            }
                            it
                        }.show()
                    }

                    else -> {
                        e.showToast()
                    }
                }
            }
            val onDismissCallback = {
                handleTaskException()
            }
            // The handling is passed to dismissLoadingWithCallback instead of running here, so its
            // timing follows the loading dialog's dismissal.
            LoadingDialogHelper.dismissLoadingWithCallback(onDismissCallback)
        } catch (e: Exception) {
            // Other failures are only logged, and the loading dialog is dismissed without a
            // callback, so the user sees no message.
            VLog.e("RefVideoFragment", "create task e: $e")
            LoadingDialogHelper.dismissLoading()
        }
    }
}
