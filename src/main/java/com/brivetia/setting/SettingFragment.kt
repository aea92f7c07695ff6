/*
 * Runs the settings screen: initView fills the version label and shows one row only on domestic
 * builds, initListener ties each row to a "setting_element_click" event and a navigation, and
 * initObserver handles the logout result. Logout takes two steps: the confirm button of a bottom
 * dialog calls the user view model's logout, then the observer shows loading while it runs. On
 * success it clears stored login, app view model state, session and analytics identity and goes
 * back; on failure it shows the response message as a toast.
 */
package com.brivetia.setting

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import tracking.TrackerProvider
import app.ids.ColorIds
import com.brivetia.R.string as StringRes
import session.UserSession
import app.tracking.SensorsAnalytics
import tracking.trackEvent
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brivetia.base.ui.AppViewmodel
import com.brivetia.base.ui.BaseFrameFragment2
import com.brivetia.base.ui.dialog.LoadingDialogHelper
import com.brivetia.log.VLog
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.setting.databinding.FragmentSettingBinding
import com.brivetia.utils.AppInitializer
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.ColorResolver
import com.brivetia.utils.Debouncer
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.extension.setIntervalClickListener
import com.brivetia.utils.extension.setTrackedClickListener

@SensorsDataFragmentTitle(title = "setting_page")
class SettingFragment : BaseFrameFragment2<FragmentSettingBinding>() {

    /**
     * Taken at activity scope, so the logout that clears it reaches the view model shared with the
     * activity's other fragments, while mUserViewModel is local to this fragment and owns the
     * logout request.
     */
    private val mAppViewmodel by activityViewModels<AppViewmodel>()
    private val mUserViewModel by viewModels<UserViewmodel>()

    override fun initListener() {

        mBinding.ivSettingBack.setIntervalClickListener {
            navController().goBack()
        }

        //账户设置
        mBinding.tvSettingAccountSetting.setIntervalClickListener {
            trackEvent("setting_element_click") {
                put("element_name", "account_settings")
            }
            navController().navigateToAccountSettings()
        }

        //我的订阅
        mBinding.tvSettingSubscriptionPackage.setIntervalClickListener {
            trackEvent("setting_element_click") {
                put("element_name", "my_subscription")
            }
            TrackerProvider.tracker().reset()
            navController().navigateToProductsFromSettings()
        }

        //我的Credit
        mBinding.tvSettingMyCredit.setIntervalClickListener {
            trackEvent("setting_element_click") {
                put("element_name", "my_credits")
            }
            navController().navigateToCreditsRecordsFromSettings()
        }

        //帮助中心
        mBinding.tvSettingHelpCenter.setIntervalClickListener {
            trackEvent("setting_element_click") {
                put("element_name", "help_center")
            }
            val navController = navController()
            navController().navigateToWeb("https://help.example/help-center")
        }

        //创作者社区
        mBinding.tvSettingCreatorCommunity.setIntervalClickListener {
            trackEvent("setting_element_click") {
                put("element_name", "creator_community")
            }
            val navController = navController()
            navController().navigateToWeb("https://community.example/invite")
        }
        //协议及相关
        mBinding.tvSettingRelatedAgreement.setIntervalClickListener {
            trackEvent("setting_element_click") {
                put("element_name", "agreement")
            }
            navController().navigateToRelatedAgreement()
        }
        //登出
        mBinding.tvSettingLogout.setIntervalClickListener {
            trackEvent("setting_element_click") {
                put("element_name", "delete_account")
            }
            // The view model's logout runs only from the dialog's confirm button; cancelling just
            // closes the dialog and leaves the session alone.
            showLogoutDialog() {
                mUserViewModel.logout()
            }
        }

        mBinding.tvSettingAppVersion.setTrackedClickListener {
            // The upload window is measured in seconds and covers the last 30 minutes before the
            // tap, for example currentTime 1,700,000,000 gives startTime 1,699,998,200; both
            // values are fixed when the tap happens, before the debounced block runs.
            val currentTime = System.currentTimeMillis() / 1000
            val startTime = currentTime - 1800
            Debouncer.debounce(3000, 4) {
                //上传日志
                VLog.uploadLog("recentLog", startTime, currentTime)
            }
        }
    }

    override fun initObserver() {
        // Three callbacks follow in turn: loading starts when the request begins, the second gets
        // the successful response, and the third gets a failed response carrying msg.
        mUserViewModel.logoutLiveData.observe(viewLifecycleOwner, {
            LoadingDialogHelper.showLoading()
        }, { baseResponse ->
            AppPreferences.clearUserLogin()
            // Runs after the stored login is cleared, and before the session and analytics
            // identity are reset.
            mAppViewmodel.logout()
            UserSession.clearUser(null)
            // 重置神策
            SensorsAnalytics.logout2()
            LoadingDialogHelper.dismissLoading()
            // Going back comes last, once every piece of login state has been cleared and the
            // loading dialog is closed.
            navController().goBack()
        }, {
            ToastUtils.showToast(it.msg)
            // The loading dialog opened at the start must be closed on failure too; the user stays
            // signed in and on this screen.
            LoadingDialogHelper.dismissLoading()
        })
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        setScreenPadding()
        // The version name gets a "V" prefix before it goes into the string resource, so "1.2.3"
        // is passed as "V1.2.3"; the lint check for that concatenation is suppressed.
        mBinding.tvSettingAppVersion.text =
            getString(StringRes.setting_software_version, "V" + AppInfo.versionName)
        // When isDomestic is false the row is set to GONE, so it takes no space in the layout.
        mBinding.llSettingUnidiffuser.isVisible = AppInitializer.isDomestic()
    }

    /**
     * 登出弹窗
     */
    private fun showLogoutDialog(onConfirm: () -> Unit) {
        // The dialog is inflated from dialog_logout, and the !! lookups require that layout to
        // contain both tvLogout and tvCancel, or binding throws.
        CustomDialog.show(object : OnBindView<CustomDialog?>(R.layout.dialog_logout) {
            override fun onBind(dialog: CustomDialog?, v: View) {
                v.findViewById<View>(R.id.tvLogout)!!.setIntervalClickListener {
                    trackEvent("setting_element_click") {
                        put("element_name", "logout")
                    }
                    // The callback runs before the dialog closes, so the logout request has
                    // already started when it disappears.
                    onConfirm()
                    dialog?.dismiss()
                }
                v.findViewById<View>(R.id.tvCancel)!!.setIntervalClickListener {
                    trackEvent("setting_element_click") {
                        put("element_name", "cancel")
                    }
                    dialog?.dismiss()
                }
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(ColorResolver.getColor(ColorIds.trans40Black))
    }

}
