/*
 * Shows the legal-document links on the settings screen. Each link first logs a
 * "setting_element_click" event with its own element_name and then opens the matching web page.
 * The back icon simply leaves the screen. The paid-service agreement row is shown only when
 * AppInitializer.isDomestic() returns true.
 */
package com.brivetia.setting

import androidx.core.view.isVisible
import com.brivetia.base.ui.BaseFrameFragment2
import com.brivetia.navigation.navController
import com.brivetia.setting.databinding.FragmentRelatedAgreementBinding
import com.brivetia.utils.AppInitializer
import com.brivetia.utils.extension.setIntervalClickListener
import tracking.trackEvent

class RelatedAgreementFragment: BaseFrameFragment2<FragmentRelatedAgreementBinding>() {

    override fun initListener() {
        mBinding.run {
            ivSettingBack.setIntervalClickListener(block = {
                navController().goBack()
            })

            // The tracking event is sent before navigation, so the click is recorded even if the
            // web page fails to open.
            tvSettingAgreement.setIntervalClickListener(block = {
                trackEvent("setting_element_click") {
                    put("element_name", "agreeement_terms")
                }
                navController().navigateToWeb("https://www.app.example/terms?headless=false")
            })
            tvSettingPrivacyPolicy.setIntervalClickListener(block = {
                trackEvent("setting_element_click") {
                    put("element_name", "agreeement_privacy")
                }
                navController().navigateToWeb("https://www.app.example/privacy?headless=false")
            })
            tvSettingPaidServiceAgreement.setIntervalClickListener(block = {
                trackEvent("setting_element_click") {
                    put("element_name", "agreeement_payment_policy")
                }
                navController().navigateToWeb("https://www.app.example/payment-policy?headless=false")
            })
        }
    }

    override fun initView() {
        setScreenPadding()

        mBinding.run {
            // Outside the domestic case the row is hidden, so its click listener cannot be
            // reached.
            tvSettingPaidServiceAgreement.isVisible = AppInitializer.isDomestic()
        }
    }
}
