/*
 * Shows a centred XPopup dialog with the privacy text, built as one spannable string with two
 * gradient-coloured clickable segments that open the terms page and the privacy page in
 * ExternalLinkWebViewActivity. The dialog is opened through show5, and the host fragment it wraps
 * supplies the context, starts the link activities and provides the navigation controller used
 * after acceptance. Accepting reloads app modules and then either returns or enters onboarding,
 * depending on whether the welcome guide was already shown. Declining ends the process.
 */
package com.brivetia.onboarding

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.fragment.app.Fragment
import androidx.window.layout.WindowMetricsCalculator
import com.lxj.xpopup.core.CenterPopupView
import com.brivetia.base.ui.activity.ExternalLinkWebViewActivity
import com.brivetia.navigation.navController
import com.brivetia.onboarding.databinding.FragmentPrivacyDialogBinding
import com.brivetia.utils.AppInitializer
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.ColorResolver
import com.brivetia.utils.PackageUtils
import com.brivetia.utils.SpanUtils
import com.brivetia.utils.extension.setIntervalClickListener
import onboardingres.LayoutIds
import com.lxj.xpopup.XPopup
import app.ids.ColorIds
import sharedres.StringIds
import tracking.trackEvent
import kotlin.system.exitProcess

/**
 * 隐私弹框
 */
@SuppressLint("ViewConstructor")
class PrivacyDialogFragment(val fragment: Fragment) :
        CenterPopupView(fragment.requireContext()) {
    /**
     * Bound lazily to popupImplView, which exists only after the popup has inflated
     * getImplLayoutId, so it must not be touched before onCreate.
     */
    private val mBinding: FragmentPrivacyDialogBinding by lazy { FragmentPrivacyDialogBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int = LayoutIds.fragment_privacy_dialog

    /**
     * Caps the dialog at 70% of the current window width; for example, a 1080 px wide window gives
     * 756.
     */
    override fun getMaxWidth(): Int = (WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)
            .bounds
            .width() * 0.7).toInt()

    override fun onCreate() {
        super.onCreate()
        // Logs an exposure event under the modal name pip_modal each time the popup is created.
        trackEvent("onboarding_modal_exposure") {
            put("modal_name", "pip_modal")
        }
        SpanUtils.of(mBinding.content).append(PackageUtils.application.getString(StringIds.privacy_content1)).append("\n" + PackageUtils.application.getString(StringIds.privacy_content2)).setShader(
            LinearGradient(
                0f,
                0f,
                PackageUtils.application.getString(StringIds.privacy_content2).length * mBinding.content.textSize,
                0f,
                intArrayOf(
                    ColorResolver.getColor(ColorIds.gradient_start),
                    ColorResolver.getColor(ColorIds.gradient_end)
                ),
                null,
                Shader.TileMode.CLAMP
            )
        )
            .clickSpan {
                val intent = Intent(
                    activity,
                    ExternalLinkWebViewActivity::class.java
                )
                // Passes the terms page address to the web activity under the "endpoint" extra.
                intent.putExtra(
                    "endpoint",
                    "https://www.studio.example/terms?headless=false"
                )
                fragment.startActivity(intent)
            }
            .append(PackageUtils.application.getString(StringIds.privacy_content3))
            .append("\n" + PackageUtils.application.getString(StringIds.privacy_content4)).setShader(
                LinearGradient(
                    0f,
                    0f,
                    PackageUtils.application.getString(StringIds.privacy_content4).length * mBinding.content.textSize,
                    0f,
                    intArrayOf(
                        ColorResolver.getColor(ColorIds.gradient_start),
                        ColorResolver.getColor(ColorIds.gradient_end)
                    ),
                    null,
                    Shader.TileMode.CLAMP
                )
            )
            .clickSpan {
                val intent = Intent(
                    activity,
                    ExternalLinkWebViewActivity::class.java
                )
                intent.putExtra(
                    "endpoint",
                    "https://www.studio.example/privacy?headless=false"
                )
                fragment.startActivity(intent)
            }
            .append(PackageUtils.application.getString(StringIds.privacy_content5))
            .create()

        mBinding.btnAccept.setIntervalClickListener {
            // With isDestroyOnDismiss set in show5, dismissing also destroys the popup before
            // navigation runs.
            dismiss()
            AppInitializer.reloadModules()
            // A user who has already seen the welcome guide goes back to the previous screen;
            // otherwise onboarding starts.
            if (AppPreferences.isWelcomeShown()) {
                fragment.navController().goBack()
            } else {
                fragment.navController().navigateToOnboarding()
            }
        }
        mBinding.btnNotAccept.setIntervalClickListener {
            // Declining ends the app process, because the dialog ignores back presses and outside
            // taps and offers no other way out.
            exitProcess(0)
        }
    }

    companion object {
        fun show5(fragment: Fragment) {
            val copyDialogFragment = PrivacyDialogFragment(fragment)
            // Shows a shadow background, ignores back presses and outside touches so the user must
            // accept or decline, and does not open the soft keyboard.
            XPopup.Builder(fragment.requireContext()).hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .autoOpenSoftInput(false)
                .asCustom(copyDialogFragment).show()
        }
    }
}
