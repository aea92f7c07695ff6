/*
 * Runs the HD upscale flow for a task on the creator tool screen. runHdUpscale shows a loading
 * dialog, builds UPSCALE options from the task's settings and asks the fragment's view model for
 * the credit cost. Once loading is dismissed, it either shows a confirmation dialog with that cost
 * or passes a ViduException to handleHdException. Confirming records a submit and calls
 * upscaleAndShow, while a credit shortage opens an out-of-credits dialog whose text depends on the
 * shared plan type.
 */
package com.brivetia.creatortool

import android.content.Context
import android.graphics.Rect
import android.text.SpannedString
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import app.ids.DrawableIds
import com.brivetia.analytics.tracks.ProductsTracks
import com.brivetia.base.ui.dialog.CustomDialogFactory
import com.brivetia.base.ui.dialog.LoadingDialogHelper
import com.brivetia.base.ui.view.MarginImageSpan
import com.brivetia.creatortool.bean.TaskOptions
import com.brivetia.creatortool.bean.ViduException
import com.brivetia.creatortool.bean.ViduExceptionCode
import com.brivetia.creatortool.bean.showToast
import com.brivetia.log.VLog
import com.brivetia.model.Creation
import com.brivetia.model.PlanType
import com.brivetia.model.Task
import com.brivetia.model.TaskCredits
import com.brivetia.model.TaskType
import com.brivetia.navigation.navController
import com.brivetia.utils.PackageUtils
import com.brivetia.utils.extension.withContextMain
import com.brivetia.utils.extension.viewLifecycleOwnerMain
import tracking.TrackerProvider

object HdUpscaleListener {
    /**
     * A creation without an id is tracked with an empty string, and the upscale itself starts
     * through viewLifecycleOwnerMain.
     */
    fun onHdUpscaleConfirm(task: Task, creation: Creation, fragment: CreatorToolFragment, view: View) {
        TrackerProvider.instance().taskTracker().trackSubmit(task.id, creation.id ?: "")
        fragment.viewLifecycleOwnerMain {
            upscaleAndShow(fragment, task, creation)
        }
    }

    fun showHdUpscaleDialog(fragment: CreatorToolFragment, credits: TaskCredits, task: Task, creation: Creation) {
        CustomDialogFactory.CustomDialogBuilder().apply {
            setTitle(ContextCompat.getString(fragment.requireContext(), StringRes.c_hd_upscale_title))
            setMessage(ContextCompat.getString(fragment.requireContext(), StringRes.c_hd_upscale_content))
            // The button label is the confirm text, then a 14 dp icon, then credits.costCredits.
            val rightText: SpannedString = buildSpannedString {
                append(ContextCompat.getString(fragment.requireContext(), R.string.confirm))
                val drawable = ContextCompat.getDrawable(fragment.requireContext(), DrawableIds.c_ic_vlalue)
                drawable?.apply {
                    // At density 2.0, 14 dp gives 14 * 2.0 + 0.5 = 28.5, which becomes 28 px for
                    // both width and height.
                    bounds = Rect(0, 0, 14.dpToPx(PackageUtils.application), 14.dpToPx(PackageUtils.application))
                }
                // Text appended inside inSpans is wrapped by the span built from the icon, so the
                // icon sits between the label and the cost.
                inSpans(span = MarginImageSpan(drawable!!, 8.dpToPx(PackageUtils.application), 4.dpToPx(PackageUtils.application))) {
                    append("<img/>")
                }
                append(credits.costCredits.toString())
            }
            setRightText(rightText)
            // 75% of screen width, for example 810 px on a 1080 px display.
            setWidth((fragment.resources.displayMetrics.widthPixels * 0.75f).toInt())
            withRightCallback { view -> onHdUpscaleConfirm(task, creation, fragment, view) }
            // Closing runs onIgnoreClick, which does nothing, so no upscale is submitted.
            withCloseCallback { view -> onIgnoreClick(view) }
        }.show()
    }

    /**
     * Only NOT_ENOUGH_CREDIT opens a dialog, and any other code goes to showToast.
     */
    fun handleHdException(e: ViduException, task: Task, fragment: CreatorToolFragment) {
        when (e.code) {
            ViduExceptionCode.NOT_ENOUGH_CREDIT -> {
                // IMG2VIDEO and HEADTAILIMG2VIDEO both count as the image page, and other task
                // types record nothing.
                when (task.type) {
                    TaskType.TEXT2VIDEO -> TrackerProvider.currentTracker().trackReferClick(ProductsTracks.ReferElement.BTN_UPSCALE,
                        ProductsTracks.ReferPage.P_TEXT2VIDEO)

                    TaskType.HEADTAILIMG2VIDEO, TaskType.IMG2VIDEO -> TrackerProvider.currentTracker().trackReferClick(
                        ProductsTracks.ReferElement.BTN_UPSCALE, ProductsTracks.ReferPage.P_IMAGE2VIDEO)

                    TaskType.CHARACTER2VIDEO -> TrackerProvider.currentTracker().trackReferClick(
                        ProductsTracks.ReferElement.BTN_UPSCALE, ProductsTracks.ReferPage.P_CHARCTER2VIDEO)

                    else -> {}
                }
                CustomDialogFactory.CustomDialogBuilder().apply {
                    setTitle(ContextCompat.getString(fragment.requireContext(), StringRes.c_out_of_credits))
                    // FREE picks the free-plan text, and any other value, including null, picks
                    // the VIP text.
                    setMessage(if (PlanType.FREE == fragment.sharedViewModel.planTypeLiveData.value) ContextCompat.getString(
                        fragment.requireContext(), StringRes.c_out_of_credits_content_free) else ContextCompat.getString(
                        fragment.requireContext(), StringRes.c_out_of_credits_content_vip))
                    setLeftText(ContextCompat.getString(fragment.requireContext(), StringRes.c_out_of_credits_btn_got_it))
                    setRightText(ContextCompat.getString(fragment.requireContext(), StringRes.c_out_of_credits_btn_upgrade))
                    setWidth((fragment.resources.displayMetrics.widthPixels * 0.7f).toInt())
                    // The right "upgrade" button runs onUpgradeClick, and the left "got it" button
                    // runs onCloseClick.
                    withRightCallback { view -> this@HdUpscaleListener.onUpgradeClick(fragment, view) }
                    withLeftCallback { view -> this@HdUpscaleListener.onCloseClick(fragment, view) }
                }.show()
            }
            else -> e.showToast()
        }
    }

    suspend fun runHdUpscale(fragment: CreatorToolFragment, task: Task, creation: Creation) {
        // Every exit path below dismisses this loading dialog.
        fragment.withContextMain {
            LoadingDialogHelper.showLoadingOnCurrentActivity()
        }
        try {
            val upscaleOptions = task.let {
                // Every settings field is required, and a null one throws NullPointerException,
                // which reaches the generic Exception branch.
                TaskOptions(TaskType.UPSCALE, task.settings?.sampleCount!!, task.settings?.scheduleMode!!,
                    task.settings?.style!!, task.settings?.duration!!,  task.settings?.aspectRatio!!, task.settings?.modelVersion!!,task.settings?.resolution!!,task.settings?.movementAmplitude!!)
             }
            val credits = fragment.vm.getHDTaskCredits(upscaleOptions)
            // A null response and a canSubmit of false or null are all treated as a shortage, so
            // they reach handleHdException.
            if (credits == null || credits.canSubmit != true) {
                throw ViduException(ViduExceptionCode.NOT_ENOUGH_CREDIT)
            }
            // The confirmation dialog opens only in the dismissal callback, after loading is gone.
            LoadingDialogHelper.dismissLoadingWithCallback {
                showHdUpscaleDialog(fragment, credits, task, creation)
            }

        } catch (e: ViduException) {
            LoadingDialogHelper.dismissLoadingWithCallback {
                handleHdException(e, task, fragment)
            }
        } catch (e: Exception) {
            // Other errors show nothing to the user: they are logged and loading is dismissed
            // without a callback.
            VLog.e("CreatorToolFragment", "hd e: $e")
            LoadingDialogHelper.dismissLoading()
        }
    }
    fun onIgnoreClick(view: View) {
        // do nothing
    }

    /**
     * Only free-plan users are tracked, and nothing else happens here.
     */
    fun onUpgradeClick(fragment: CreatorToolFragment, view: View) {
        if (PlanType.FREE == fragment.sharedViewModel.planTypeLiveData.value) {
            TrackerProvider.currentTracker().trackUpgradeClick()
        }
    }

    /**
     * The got-it button records the close, then leaves the screen by going back.
     */
    fun onCloseClick(fragment: CreatorToolFragment, view: View) {
        TrackerProvider.currentTracker().trackCreatorClose()
        fragment.navController().goBack()
    }

    /**
     * Adding 0.5 before truncating rounds positive results to the nearest pixel.
     */
    private fun Int.dpToPx(context: Context): Int =
        (this * context.resources.displayMetrics.density + 0.5f).toInt()
}
