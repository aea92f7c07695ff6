/*
 * Keeps at most one XPopup loading indicator in a single held reference and shows or removes it.
 * Every public call goes through runWhenReady, which runs the work at once on the main thread or
 * posts it there otherwise. Showing first dismisses any popup already held. hideLoading
 * smart-dismisses, dismissLoading dismisses, and dismissLoadingWithCallback waits for the
 * dismissal to finish before it runs the callback and clears the reference.
 */
package com.brivetia.base.ui.dialog

import android.content.Context
import app.resources.LayoutIds
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.brivetia.utils.ActivityStack
import com.brivetia.utils.MainThread
import com.brivetia.utils.PackageUtils
import com.brivetia.R.string as StringIds
import com.lxj.xpopup.XPopup as Popup

object LoadingDialogHelper {
    private var loadingPopup: BasePopupView? = null

    private fun showLoadingNow(context: Context) {
        // Only one popup reference is kept; each show dismisses and replaces it.
        loadingPopup?.dismiss()
        // The text comes from the application, while the popup is attached to the given context.
        // Neither back presses nor outside touches close it.
        loadingPopup = Popup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asLoading(
                PackageUtils.application.getString(StringIds.common_loading),
                LayoutIds.dialog_loading,
                LoadingPopupView.Style.ProgressBar
            )
            .show()
    }

    private fun smartDismissLoading() {
        loadingPopup?.smartDismiss()
        loadingPopup = null
    }


    private fun dismissLoadingNow() {
        loadingPopup?.dismiss()
        loadingPopup = null
    }

    fun showLoadingOnCurrentActivity() {
        // With no top activity, nothing is shown and no error is raised.
        val activity = ActivityStack.topActivity ?: return
        showLoadingIn(activity)
    }

    fun runWhenReady(block: () -> Unit) {
        if (MainThread.isMainThread()) {
            block.invoke()
        } else {
            MainThread.runOnMainThread {
                // Off the main thread the block is posted and runs later, so the caller returns
                // before the popup changes.
                runThen(block)
            }
        }
    }

    fun hideLoading() {
        runWhenReady {
            smartDismissLoading()
        }

    }

    fun showLoadingIn(context: Context) {
        runWhenReady {
            showLoadingNow(context)
        }
    }

    /** The helper itself, for callers that reach it through an instance. */
    val instance: LoadingDialogHelper get() = this

    /** Shows the loading popup over the activity on top. */
    fun showLoading() = showLoadingOnCurrentActivity()

    fun dismissLoading() {
        runWhenReady {
            dismissLoadingNow()
        }
    }

    /**
     * If no loading popup is held, callBack runs at once.
     */
    fun dismissLoadingWithCallback(callBack: () -> Unit) {
        runWhenReady {
            dismissLoadingWith(callBack)
        }
    }

    private fun dismissLoadingWith(callback: () -> Unit) {
        // With no popup held, the callback runs at once and nothing is dismissed.
        val popup = loadingPopup ?: return callback.invoke()
        popup.dismissWith {
            clearLoadingThen(callback)
        }
    }

    /**
     * The callback runs before the reference is cleared.
     */
    private fun clearLoadingThen(block: () -> Unit) {
        block.invoke()
        loadingPopup = null
    }

    internal fun runThen(block: () -> Unit) {
        block.invoke()
    }

}
