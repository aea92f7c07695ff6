/*
 * Drives the step where the user enters a one-time code sent to the receiver passed in arguments,
 * either a phone number in domestic builds or an email otherwise. The resend button starts
 * disabled behind a countdown and is re-enabled when the countdown ends. Resending calls
 * sendSmsCode, and a completed code calls login. Both results come back through the
 * fragment-scoped mUserViewModel and are handled in initObserver. Every path reads the same
 * mReceiver and the same AppInitializer.getIsDomestic() choice.
 */
package com.brivetia.login

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import baseinfo.BaseInfo
import app.ids.ColorIds
import app.ids.StringRes
import app.tracking.EventTracker
import app.tracking.SensorsAnalytics
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brivetia.base.ui.AppViewmodel
import com.brivetia.base.ui.BaseFrameFragment2
import com.brivetia.base.ui.dialog.LoadingDialogHelper
import com.brivetia.login.databinding.FragmentLoginVerificationCodeBinding
import com.brivetia.login.view.VerificationCodeInputView
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.utils.AppInitializer
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.ColorResolver
import com.brivetia.utils.DateTimeUtils
import com.brivetia.utils.KeyboardInsetListener
import com.brivetia.utils.ThrottleUtil
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.extension.setGradientColors
import com.brivetia.utils.extension.setIntervalClickListener

@SensorsDataFragmentTitle(title = "viduveri")
class LoginVerificationCodeFragment : BaseFrameFragment2<FragmentLoginVerificationCodeBinding>() {

    /**
     * Read once on first access; a missing argument falls back to an empty string rather than
     * null.
     */
    private val mReceiver: String by lazy { arguments?.getString("receiver") ?: "" }
    private val mInviteCode: String by lazy{ arguments?.getString("inviteCode") ?: "" }
    /**
     * Scoped to this fragment, unlike mAppViewmodel below, which is shared with the hosting
     * activity and is only told once a login has succeeded.
     */
    private val mUserViewModel: UserViewmodel by viewModels()
    private val mAppViewmodel: AppViewmodel by activityViewModels()

    override fun initView() {
        // Domestic builds show the receiver in the description; other builds fill the same format
        // argument with an empty string.
        if (AppInitializer.getIsDomestic()) {
            mBinding.tvVerificationDesc.text = getString(
                StringRes.login_sms_code_desc,
                mReceiver
            )
        } else {
            mBinding.tvVerificationDesc.text = getString(
                StringRes.login_sms_code_desc,
                ""
            )
        }
        // The countdown starts as soon as the view is set up, so resend is disabled on entry;
        // after that it restarts only when a resend succeeds.
        extracted()
    }

    // Counts down before the code can be requested again, then re-enables the resend button.
    private fun extracted() {
        // The first lambda runs on each tick with the remaining count as it, keeping the button
        // disabled and dimmed. The second lambda runs once when the countdown ends and restores
        // white text, the re-get label and the gradient.
        DateTimeUtils.startCountDown(this, 60, 1000, 1, {
            mBinding.tvVerificationCode.isEnabled = false
            mBinding.tvVerificationCode.text =
                getString(StringRes.login_sms_code_desc_timeout, it.toString())
            mBinding.tvVerificationCode.setTextColor(
                ColorResolver.getColor(ColorIds.c_white_opaqueness50)
            )
        }, {
            mBinding.tvVerificationCode.isEnabled = true
            mBinding.tvVerificationCode.setTextColor(
                ColorResolver.getColor(ColorIds.c_white)
            )
            mBinding.tvVerificationCode.text =
                getString(StringRes.login_sms_code_desc_reget)
            mBinding.tvVerificationCode.setGradientColors(
                ColorResolver.getColor(ColorIds.gradient_start),
                ColorResolver.getColor(ColorIds.gradient_end),
            )
        })
    }

    override fun initListener() {
        mBinding.ivClose.setIntervalClickListener {
            EventTracker.track("veri_element_click") { it.put("element_name", "veri_back") }
            // The keyboard is hidden only after goBack has been called, via also.
            navController().goBack().also {
                KeyboardInsetListener.hideKeyboard(requireActivity())
            }
        }

        mBinding.tvVerificationCode.setIntervalClickListener {
            EventTracker.track("veri_element_click") { it.put("element_name", "veri_resend") }
            // Clears any digits entered for the earlier code before a new one is requested.
            mBinding.vcvVerificationCode.clear()
            // Domestic builds send over "sms" to the receiver with +86 prefixed, so 13800000000
            // becomes +8613800000000; otherwise the receiver is used as an email address
            // unchanged.
            if (AppInitializer.getIsDomestic()) {
                mUserViewModel.sendSmsCode(
                    "sms",
                    "+86$mReceiver"
                )
            } else {
                mUserViewModel.sendSmsCode(
                    "email",
                    mReceiver
                )
            }
        }

        mBinding.vcvVerificationCode.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onInputCompleted(code: String) {
                ThrottleUtil.throttle {
                    KeyboardInsetListener.hideKeyboard(mBinding.vcvVerificationCode)
                    // Uses the same receiver form as resend, but the channel names differ: "phone"
                    // here instead of "sms". The invite code is sent even when it is empty.
                    if (AppInitializer.getIsDomestic()) {
                        mUserViewModel.login(
                            "phone",
                            "+86$mReceiver", code,
                            mInviteCode,
                        )
                    } else {
                        mUserViewModel.login(
                            "email",
                            mReceiver,
                            code,
                            mInviteCode,
                        )
                    }
                }
            }

            // Intentionally empty: clearing the input starts no request.
            override fun onInputCleared() {

            }

        })
    }

    override fun initObserver() {
        // Only a successful send restarts the countdown, which disables the button again. On error
        // the button stays enabled, so the user can retry straight away.
        mUserViewModel.authCodeLiveData
            .observe(
                this,
                onLoading = {
                    LoadingDialogHelper.showLoadingIn(mContext)
                },
                onSuccess = {
                    extracted()
                    LoadingDialogHelper.dismissLoading()
                },
                onError = {
                    ToastUtils.showText(it.msg)
                    LoadingDialogHelper.dismissLoading()
                },
            )

        // On success the loading dialog is hidden first. Then the first-login flag and session are
        // stored, the user id goes to BaseInfo and analytics, and the activity view model is
        // notified. finishLogin runs last, after all of that is saved. This stream uses a
        // different loading show/hide pair than the send-code stream.
        mUserViewModel.loginLiveData
            .observe(
                this,
                onLoading = {
                    LoadingDialogHelper.showLoadingOnCurrentActivity()
                },

                onSuccess = {
                    LoadingDialogHelper.hideLoading()
                    AppPreferences.setFirstLogin(it.user.isFirstLogin)
                    AppPreferences.saveUserLogin(it)
                    BaseInfo.setUserId(it.user.id)
                    SensorsAnalytics.login2(it.user.id)
                    mAppViewmodel.login()
                    navController().finishLogin()
                },

                onError = {
                    ToastUtils.showText(it.msg)
                    LoadingDialogHelper.hideLoading()
                },
            )
    }
}
