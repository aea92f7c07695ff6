/*
 * Submits a create-task request for ImgVideoFragment and turns failures into feedback for the
 * user. createTask gets a request from the fragment's vm and passes it to sharedViewModel. A
 * ViduException goes through LoadingDialogHelper.runThen to showCreateTaskError, which shows
 * either an out-of-credits dialog or a toast. Any other exception is only logged, and the loading
 * dialog is dismissed.
 */
package com.brivetia.creatortool

import android.view.View
import androidx.core.content.ContextCompat
import com.brivetia.analytics.tracks.ProductsTracks
import com.brivetia.base.ui.dialog.LoadingDialogHelper
import com.brivetia.creatortool.bean.ViduException
import com.brivetia.creatortool.bean.ViduExceptionCode
import com.brivetia.creatortool.bean.showToast
import com.brivetia.log.VLog
import com.brivetia.model.PlanType
import com.brivetia.navigation.navController
import com.brivetia.base.ui.dialog.CustomDialogFactory.CustomDialogBuilder
import tracking.TrackerProvider

object CreateTaskHandler {

    fun onUpgradeClicked(fragment: ImgVideoFragment, v:View){
        TrackerProvider.instance.tracker().trackUpgradeClicked()
        fragment.navController().goBack()
    }

    /**
     * Only NOT_ENOUGH_CREDIT opens the dialog, and the tracker records taps on both of its
     * buttons. Every other code falls through to the toast.
     */
    fun showCreateTaskError(exp: ViduException, fragment: ImgVideoFragment){
        when(exp.code){
            ViduExceptionCode.NOT_ENOUGH_CREDIT->{
                TrackerProvider.instance.tracker().trackOutOfCredits(ProductsTracks.ReferElement.OUT_OF_CREDITS,ProductsTracks.ReferPage.P_IMAGE2VIDEO)
                // The free-plan message is used only when planTypeLiveData holds FREE, so a null
                // plan gets the paid wording. The width is 75% of the screen, so 1080 px gives 810
                // px.
                CustomDialogBuilder()
                    .setTitle(ContextCompat.getString(fragment.requireContext(),StringRes.c_out_of_credits))
                    .setMessage(
                        if(PlanType.FREE==fragment.sharedViewModel.planTypeLiveData.value) ContextCompat.getString(fragment.requireContext(),StringRes.c_out_of_credits_content_free)
                        else ContextCompat.getString(fragment.requireContext(),StringRes.c_out_of_credits_content_vip)
                    )
                    .setLeftText(ContextCompat.getString(fragment.requireContext(),StringRes.c_out_of_credits_btn_got_it))
                    .setRightText(ContextCompat.getString(fragment.requireContext(),StringRes.c_out_of_credits_btn_upgrade))
                    .setWidth((fragment.resources.displayMetrics.widthPixels*0.75f).toInt())
                    .withRightCallback { v:View->
                        onUpgradeClicked(fragment,v)
                    }.withLeftCallback { v:View->
                        onGotItClicked(v)
                    }
                    .show()
            }
            else->{
                exp.showToast()
            }
        }
    }

    private fun onGotItClicked(v:View){
        TrackerProvider.instance.tracker().trackGotItClicked()
    }

    suspend fun createTask(fragment: ImgVideoFragment){
        try {
            val request = fragment.vm.createTask()
            fragment.sharedViewModel.createTask(request)
        } catch (ex: ViduException){
            LoadingDialogHelper.runThen { showCreateTaskError(ex,fragment) }
        } catch (exp:Exception){
            // Other failures get no dialog or toast. They are only logged, and the loading dialog
            // is closed.
            VLog.e("ImgVideoFragment","create task e: $exp")
            LoadingDialogHelper.dismissLoading()
        }
    }
}
