/*
 * Shows the account settings screen, with a back button, a link to the personal profile, the
 * account's linked phone or email, and a way to deregister. Deregistering opens a bottom-aligned
 * confirmation dialog. Its confirm button calls delete on the fragment-scoped user view model. The
 * result arrives through deleteLiveData, observed in initObserver. On success that observer clears
 * the stored login, logs out the activity-scoped app view model and pops back to the main screen.
 * Each click is reported as an account_setting_element_click event with an element_name.
 */
package com.brivetia.setting

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brivetia.base.ui.AppViewmodel
import com.brivetia.base.ui.BaseFrameFragment2
import com.brivetia.base.ui.dialog.LoadingDialogHelper
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.setting.databinding.FragmentAccountSettingsBinding
import com.brivetia.utils.AppInitializer
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.ColorResolver
import com.brivetia.utils.extension.setIntervalClickListener
import app.ids.ColorIds
import tracking.trackEvent

@SensorsDataFragmentTitle(title = "account_setting_page")
class AccountSettingsFragment : BaseFrameFragment2<FragmentAccountSettingsBinding>() {

    /**
     * Activity-scoped, so the logout on success reaches the view model shared with the hosting
     * activity.
     */
    private val appViewmodel by activityViewModels<AppViewmodel>()
    /**
     * Fragment-scoped, so delete() and the deleteLiveData observed in initObserver belong to the
     * same instance.
     */
    private val mUserViewModel by viewModels<UserViewmodel>()

    override fun initListener() {
        mBinding.ivSettingBack.setIntervalClickListener {
            navController().goBack()
        }

        mBinding.tvEditPersonalData.setIntervalClickListener {
            trackEvent("account_setting_element_click") {
                put("element_name", "edit_profile")
            }
            navController().navigateToPersonalProfile()
        }

        mBinding.tvDeregisterAccount.setIntervalClickListener {
            trackEvent("account_setting_element_click") {
                put("element_name", "deregister_account")
            }
            deregisterAccount()
        }
    }

    private fun deregisterAccount() {
        CustomDialog.show(object : OnBindView<CustomDialog>(LayoutIds.dialog_cancel_account) {
            override fun onBind(dialog: CustomDialog?, v: View) {

                // The !! makes binding throw if the dialog layout lacks this view.
                v.findViewById<View>(ViewIds.ivSettingClose)!!.setIntervalClickListener {
                    dialog?.dismiss()
                }

                val button =  v.findViewById<View>(ViewIds.settingCancelAccountConfirm)!!
                button.setIntervalClickListener {
                    trackEvent("account_setting_element_click") {
                        put("element_name", "confirm_deregister_account")
                    }
                    // The dialog closes right after delete starts, and the loading indicator and
                    // result are handled by the observer.
                    mUserViewModel.delete()
                    dialog?.dismiss()
                }
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM)
            .setMaskColor(ColorResolver.getColor(ColorIds.trans80Black))
    }

    override fun initObserver() {
        // Loading, success and error callbacks of the account deletion
        mUserViewModel.deleteLiveData.observe(viewLifecycleOwner,{
            LoadingDialogHelper.showLoadingOnCurrentActivity()
        },{
            // The stored login is cleared and the app state logged out before loading is dismissed
            // and the screen pops to main.
            AppPreferences.clearUserLogin()
            appViewmodel.logout()
            LoadingDialogHelper.dismissLoading()
            navController().popBackStackToMain()
        }, {
            // On failure only the loading indicator is dismissed, and the user stays on this
            // screen.
            LoadingDialogHelper.dismissLoading()
        })
    }

    override fun initView() {
        setScreenPadding()
        // Domestic installs show the phone and others the email. With no stored user info, the
        // text is set to null.
        mBinding.tvAssociateAccountMark.text = if (AppInitializer.isDomestic()) {
            AppPreferences.getUserInfo()?.phone
        } else {
            AppPreferences.getUserInfo()?.email
        }
    }
}
