/*
 * Screen where the user types an invitation code and has it checked before returning to the
 * previous screen. A text watcher sets the shared isEnabled flag, which the confirm click handler
 * reads to decide whether to send the typed code to UserViewmodel for validation. The observer on
 * the validation result shows or dismisses a loading dialog, and then either pops back with the
 * code or shows a toast.
 */
package com.brivetia.login

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import app.ids.DrawableIds
import tracking.trackEvent
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brivetia.base.ui.BaseFrameFragment2
import com.brivetia.base.ui.dialog.LoadingDialogHelper
import com.brivetia.login.databinding.FragmentInvitationCodeBinding
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.utils.KeyboardInsetListener
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.extension.setIntervalClickListener

@SensorsDataFragmentTitle(title = "viduinvi")
class InvitationCodeFragment : BaseFrameFragment2<FragmentInvitationCodeBinding>() {
    private val mUserViewModel: UserViewmodel by viewModels()
    /**
     * Starts false, so taps on confirm do nothing until the field has received text.
     */
    private var isEnabled = false
    override fun initListener() {
        mBinding.ivClose.setIntervalClickListener {  // 关闭按钮点击事件
            trackEvent("invi_element_click"){
                put("element_name","invi_back")
            }
            navController().goBack()  // 返回上一层
        }

        mBinding.etInput.setOnFocusChangeListener { _, hasFocus ->  // 根据焦点改变背景
            if (hasFocus) {
                mBinding.llInputBox.setBackgroundResource(DrawableIds.login_bg_input_box)
            } else {
                mBinding.llInputBox.setBackgroundResource(DrawableIds.login_bg_input)
            }
        }

        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Any non-empty text, even only spaces, enables confirm: typing "a" sets alpha 1 and
            // the flag true, and clearing back to "" restores alpha 0.2 and false.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 输入框有内容时，按钮可点击
                if (s.isNullOrEmpty()){
                    mBinding.btnGetCode.alpha = 0.2f
                    isEnabled = false
                }else{
                    mBinding.btnGetCode.alpha = 1f
                    isEnabled = true
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mBinding.btnGetCode.setIntervalClickListener {
            // The click is tracked before the enabled check, so taps on the dimmed button are
            // still recorded.
            trackEvent("invi_element_click"){
                put("element_name","invi_confirm")
            }
            if (!isEnabled) return@setIntervalClickListener
            var inviteCode = mBinding.etInput.text.toString()
            KeyboardInsetListener.hideKeyboard(activity)
            mUserViewModel.validateInviteCode(inviteCode)
        }
    }

    override fun initObserver() {
        // The first callback shows the loading dialog, the second handles a passing result and the
        // third shows the returned message.
        mUserViewModel.validateInviteCodeLiveData.observe(this,{
            LoadingDialogHelper.showLoadingOnCurrentActivity()
        },{
            LoadingDialogHelper.dismissLoading()
            // The code is read again from the field at result time and handed back under the key
            // "inviteCode".
            val inviteCode = mBinding.etInput.text.toString()
            navController().popBackStackWithResult("inviteCode",inviteCode)
        },{ state ->
            ToastUtils.showText(state.msg)
            LoadingDialogHelper.dismissLoading()
        })
    }

    override fun initView() {
        setScreenPadding()
    }
}
