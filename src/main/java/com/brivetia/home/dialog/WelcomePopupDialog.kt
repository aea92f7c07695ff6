/*
 * Shows a centered popup that announces credits, either as a first-welcome gift or as a daily-task
 * reward. The private constructor means the popup is created only through showWelcomePopup, which
 * builds it with outside-touch dismissal and no shadow background and shows it. onCreate fills the
 * shared layout according to style, onShow registers a page_view exposure with the analytics SDK,
 * and doAfterDismiss runs the caller's callback after the popup library's own dismiss handling.
 */
package com.brivetia.home.dialog

import android.annotation.SuppressLint
import android.content.Context

import androidx.core.view.isVisible

import com.lxj.xpopup.core.CenterPopupView
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureConfig
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureData
import com.brivetia.main.databinding.DialogWelcomeBinding
import com.brivetia.utils.extension.setIntervalClickListener

import com.lxj.xpopup.XPopup as PopupBuilder

import resource.R
import ui.R as UiR

import org.json.JSONObject

@SuppressLint("ViewConstructor")
class WelcomePopupDialog private constructor(
    context: Context,
    private val style: PopupStyle,
    private val signUpCredits: Int,
    private val doAfterDismissCallback: () -> Unit = {},
) : CenterPopupView(context) {

    // Binds lazily to popupImplView, so the first read has to come after the layout from
    // getImplLayoutId is inflated, as in onCreate.
    private val mBinding: DialogWelcomeBinding by lazy { DialogWelcomeBinding.bind(popupImplView) }

    companion object {
        fun showWelcomePopup(
            context: Context,
            style: PopupStyle,
            signUpCredits: Int,
            doAfterDismissCallback: () -> Unit = { },
        ) {
            val dialog = WelcomePopupDialog(
                context = context,
                style = style,
                signUpCredits = signUpCredits,
                doAfterDismissCallback = doAfterDismissCallback
            )
            // isDestroyOnDismiss(false) asks the library to keep the popup rather than destroy it
            // on dismiss, and each call still builds a new dialog.
            PopupBuilder.Builder(context)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .isDestroyOnDismiss(false)
                .isDarkTheme(false)
                .asCustom(dialog)
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return UiR.layout.dialog_welcome
    }

    override fun onCreate() {
        super.onCreate()

        // A style other than these two runs neither initializer and leaves the layout's own text
        // and visibility.
        if (this.style == PopupStyle.FIRST_WELCOME) {
            this.initAsFirstWelcome()
        } else if (this.style == PopupStyle.DAILY_TASK) {
            this.initAsDialyTask()
        }
    }

    override fun onShow() {
        mBinding.run {
            SensorsDataAPI.sharedInstance().addExposureView(
                this.root,
                SAExposureData(
                    "page_view",
                    JSONObject().apply {
                        // Every style except FIRST_WELCOME is reported as dailylogin.
                        this.put("page_name", if (this@WelcomePopupDialog.style == PopupStyle.FIRST_WELCOME) "welcomegift" else "dailylogin")
                    },
                    SAExposureConfig(1.0f, 1.0, false)
                )
            )
        }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()

        // The callback runs after the library's dismiss handling, so callers can start their next
        // step from here.
        this.doAfterDismissCallback.invoke()
    }

    private fun initAsFirstWelcome() {
        mBinding.run {
            // The first-welcome variant hides the label, while both variants show signUpCredits
            // and dismiss on the confirm button.
            this.tvLabel.isVisible = false

            this.tvContent.text = context.getString(R.string.welcome_dialog_welcome_content)
            this.tvTitle.text = context.getString(R.string.welcome_dialog_welcome_title)
            this.creditNumberView.number = signUpCredits

            this.btnConfirm.text = context.getString(R.string.welcome_dialog_btn_create)
            this.btnConfirm.setIntervalClickListener { this@WelcomePopupDialog.dismiss() }
            this.ivFireWorks.isVisible = false
        }
    }

    private fun initAsDialyTask() {
        mBinding.run {
            // The daily-task variant shows the label with its own text, and the credit amount
            // still comes from signUpCredits.
            this.tvLabel.isVisible = true

            this.tvLabel.text =
                context.getString(R.string.welcome_dialog_daily_task_label)
            this.tvContent.text =
                context.getString(R.string.welcome_dialog_daily_task_content)
            this.tvTitle.text =
                context.getString(R.string.welcome_dialog_daily_task_title)
            this.creditNumberView.number = signUpCredits

            this.btnConfirm.text = context.getString(R.string.welcome_dialog_btn_create)
            this.btnConfirm.setIntervalClickListener { this@WelcomePopupDialog.dismiss() }

            this.ivFireWorks.isVisible = false
        }
    }
}
