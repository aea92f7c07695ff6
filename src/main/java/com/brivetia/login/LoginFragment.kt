/*
 * Shows the login screen where the user enters a phone number (domestic mode) or an email address,
 * then asks UserViewmodel to send a verification code. initView sets the input rules and the
 * agreement UI for the current mode, and initListener wires taps and typing. initObserver reacts
 * to the request's start, success and failure, and receives any invite code returned by the
 * invitation screen. The fragment keeps two pieces of state: isEnabled, which mirrors whether the
 * field has text, and inviteCode, which is carried into the verification screen. In domestic mode
 * a code is only requested after the privacy box is checked or the dialog's consent button is
 * tapped.
 */
package com.brivetia.login

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.ids.ColorIds
import app.ids.DrawableIds
import app.ids.StringRes
import app.tracking.EventTracker
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brivetia.base.ui.BaseFrameFragment2
import com.brivetia.base.ui.dialog.LoadingDialogHelper
import com.brivetia.login.databinding.FragmentLoginBinding
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.utils.AppInitializer
import com.brivetia.utils.ColorResolver
import com.brivetia.utils.KeyboardInsetListener
import com.brivetia.utils.RegexValidator
import com.brivetia.utils.SpanUtils
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.extension.addSpaceAndNewlineFilter
import com.brivetia.utils.extension.setIntervalClickListener
import com.brivetia.utils.extension.setTrackedClickListener

@SensorsDataFragmentTitle(title = "login")
class LoginFragment : BaseFrameFragment2<FragmentLoginBinding>() {

    /**
     * Scoped to this fragment. The click handler starts the request, and initObserver listens for
     * its result through authCodeLiveData.
     */
    private val mUserViewModel: UserViewmodel by viewModels()
    /**
     * True only while the input field holds at least one character. It is set in onTextChanged and
     * checked before any code request.
     */
    private var isEnabled = false
    /**
     * Stays null until the invitation screen returns a value. It is passed as-is to the
     * verification screen on success.
     */
    private var inviteCode: String? = null


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initListener() {
        mBinding.ivClose.setIntervalClickListener {
            navController().goBack()
        }
        mBinding.tvInvitationCode.setIntervalClickListener {
            EventTracker.track("element_name") { it.put("element_name", "login_fillinvitation") }
            navController().navigateToInvitationCode()
        }
        // Swaps the input box's background drawable to show whether the field has focus.
        mBinding.etLoginPhone.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mBinding.llInputBox.setBackgroundResource(DrawableIds.login_bg_input_box)
            } else {
                mBinding.llInputBox.setBackgroundResource(DrawableIds.login_bg_input)
            }
        }
        mBinding.etLoginPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Example: deleting the last character makes the button 0.2 alpha and sets isEnabled
            // to false. Typing "1" restores 1.0 alpha and sets it to true. The button remains
            // clickable, so the handler has to check isEnabled itself.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    mBinding.btnGetCode.alpha = 0.2f
                    isEnabled = false
                } else {
                    mBinding.btnGetCode.alpha = 1.0f
                    isEnabled = true
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mBinding.llPrivacy.setIntervalClickListener {
            EventTracker.track("login_element_click") { it.put("element_name", "login_agree") }
            // The selected state of ivPrivacy is the consent flag that showAgreementDialog reads.
            if (mBinding.ivPrivacy.isSelected) {
                mBinding.ivPrivacy.isSelected = false
            } else {
                mBinding.ivPrivacy.isSelected = true
            }
        }
        mBinding.tvTermsOfService.setIntervalClickListener {
            navController().navigateToWeb("https://www.brivetia.com/terms?headless=false")
        }
        mBinding.tvPrivacyPolicy.setIntervalClickListener {
            navController().navigateToWeb("https://www.brivetia.com/privacy?headless=false")
        }
        mBinding.btnGetCode.setIntervalClickListener {
            // The click event is tracked before the isEnabled check, so taps on the dimmed button
            // are recorded as well.
            EventTracker.track("login_element_click") { it.put("element_name", "login") }
            if (!isEnabled) return@setIntervalClickListener
            val phone = mBinding.etLoginPhone.text.toString()
            // Domestic mode accepts only phone numbers and other modes accept only email
            // addresses. Both show the same error toast and send nothing.
            if (AppInitializer.getIsDomestic()) {
                if (!RegexValidator.isPhone(phone)) {
                    ToastUtils.showText(getString(StringRes.login_receiver_error))
                    return@setIntervalClickListener
                }
            } else {
                if (!RegexValidator.isEmail(phone)) {
                    ToastUtils.showText(getString(StringRes.login_receiver_error))
                    return@setIntervalClickListener
                }
            }
            KeyboardInsetListener.hideKeyboard(activity)
            // Only domestic SMS goes through the consent gate, and the number gets "+86" in front
            // of it. Email is sent directly because the privacy row is hidden in that mode.
            if (AppInitializer.getIsDomestic()) {
                showAgreementDialog {
                    mUserViewModel.sendSmsCode("sms", "+86" + phone)
                }
            } else {
                mUserViewModel.sendSmsCode("email", phone)
            }


        }
    }

    @SuppressLint("SetTextI18n")
    override fun initObserver() {
        // Uses viewLifecycleOwner so the label update stops when the view is destroyed. The label
        // becomes the title, a colon, and the returned code.
        navController().getResultLiveData<String>("inviteCode")?.observe(viewLifecycleOwner) {
            inviteCode = it
            mBinding.tvInvitationCode.text = "${getString(StringRes.login_invite_code_title)}: $it"
        }
        // The three callbacks run in this order: request start, success, failure. The observer is
        // tied to the fragment's lifecycle, not the view's.
        mUserViewModel.authCodeLiveData.observe(this, {
            //请求接口开始
            LoadingDialogHelper.showLoadingOnCurrentActivity()
        }, { data ->
            //请求接口成功
            LoadingDialogHelper.dismissLoading()
            // Reads the field again at the moment of success instead of using the value that was
            // sent, so the domestic number is passed on without the "+86" prefix.
            val phone = mBinding.etLoginPhone.text.toString()

            navController().navigateToLoginVerification(phone, inviteCode)

        }, { error ->
            //请求接口失败(code,msg)
            ToastUtils.showText(error.msg)
            // The loading dialog opened at request start is closed here as well as on success, so
            // it never stays open after a response.
            LoadingDialogHelper.dismissLoading()
        })
    }

    /**
     * All per-mode settings live here, so the input rules and visible rows always match the checks
     * made in btnGetCode's handler.
     */
    override fun initView() {
        setScreenPadding()
        if (AppInitializer.getIsDomestic()) {
            mBinding.tvTips.visibility = View.GONE
            mBinding.llPrivacy.visibility = View.VISIBLE
            // Domestic input allows at most 11 characters and uses the numeric keyboard.
            mBinding.etLoginPhone.filters = arrayOf(InputFilter.LengthFilter(11))
            mBinding.etLoginPhone.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            mBinding.tvTips.visibility = View.VISIBLE
            mBinding.llPrivacy.visibility = View.GONE
            // Assigning filters replaces the whole filter array, so the length limit is set first
            // and addSpaceAndNewlineFilter is applied afterwards.
            mBinding.etLoginPhone.filters = arrayOf(InputFilter.LengthFilter(100))
            mBinding.etLoginPhone.addSpaceAndNewlineFilter()
            mBinding.etLoginPhone.inputType =
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
            // Builds the tips text as four segments. Segments two and four are white clickable
            // links that open the terms page and the privacy page.
            SpanUtils.of(mBinding.tvTips)
                .append(getString(StringRes.login_privacy_content1))
                .append(getString(StringRes.login_privacy_content2))
                .foregroundColor(ColorResolver.getColor(ColorIds.c_white))
                .clickSpan(ColorResolver.getColor(ColorIds.c_white), true) {
                    navController().navigateToWeb("https://www.brivetia.com/terms?headless=false")
                }
                .append(getString(StringRes.login_privacy_content3))
                .append(getString(StringRes.login_privacy_content4))
                .foregroundColor(ColorResolver.getColor(ColorIds.c_white))
                .clickSpan(ColorResolver.getColor(ColorIds.c_white), true) {
                    navController().navigateToWeb("https://www.brivetia.com/privacy?headless=false")
                }
                .create()
        }
    }


    /**
     * Runs action at once if the privacy box is already checked. Otherwise it shows a bottom
     * dialog in which only the consent button runs the action. Close, disagree and either link
     * just dismiss the dialog, so no code is sent.
     */
    private fun showAgreementDialog(action: () -> Unit) {
        if (mBinding.ivPrivacy.isSelected) {
            action.invoke()
        } else {
            CustomDialog.show(object : OnBindView<CustomDialog>(LoginLayoutIds.dialog_login_agreement) {

                override fun onBind(
                    dialog: CustomDialog?,
                    v: View,
                ) {
                    // Same four-segment text as the tips. Each link navigates and then dismisses
                    // the dialog.
                    SpanUtils.of(v.findViewById<TextView>(LoginViewIds.tvContent))
                        .append(getString(StringRes.login_privacy_content1))
                        .append(getString(StringRes.login_privacy_content2))
                        .foregroundColor(ColorResolver.getColor(ColorIds.c_brand_blue))
                        .clickSpan {
                            navController().navigateToWeb("https://www.brivetia.com/terms?headless=false")
                            dialog?.dismiss()
                        }
                        .append(getString(StringRes.login_privacy_content3))
                        .append(getString(StringRes.login_privacy_content4))
                        .foregroundColor(ColorResolver.getColor(ColorIds.c_brand_blue))
                        .clickSpan {
                            navController().navigateToWeb("https://www.brivetia.com/privacy?headless=false")
                            dialog?.dismiss()
                        }
                        .create()

                    // The dialog layout must contain ivClose, tvConsent and tvNoConsent, because
                    // the !! throws if findViewById returns null.
                    v.findViewById<View>(LoginViewIds.ivClose)!!.setTrackedClickListener {
                        EventTracker.track("login_element_click") {
                            it.put("element_name", "agree_close")
                        }
                        dialog?.dismiss()
                    }
                    v.findViewById<View>(LoginViewIds.tvConsent)!!.setTrackedClickListener {
                        EventTracker.track("login_element_click") {
                            it.put("element_name", "agree_agree")
                        }
                        // Checks the privacy box before running the action, so later taps on the
                        // button skip the dialog.
                        mBinding.ivPrivacy.isSelected = true
                        action.invoke()
                        dialog?.dismiss()
                    }
                    v.findViewById<View>(LoginViewIds.tvNoConsent)!!.setIntervalClickListener {
                        EventTracker.track("login_element_click") {
                            it.put("element_name", "agree_disagree")
                        }
                        dialog?.dismiss()
                    }

                }
            }).setAlign(CustomDialog.ALIGN.BOTTOM)

        }
    }
}
