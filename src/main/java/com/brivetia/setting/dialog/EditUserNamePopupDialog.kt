/*
 * Shows a bottom sheet for editing the user's nickname, prefilled from the stored user info, and
 * returns the trimmed name through a callback once it passes a length check. show3 creates the
 * dialog, attaches the callback and shows it with outside taps disabled. onCreate then wires the
 * field and the two buttons.
 */
package com.brivetia.setting.dialog

import android.content.Context
import androidx.core.content.ContextCompat
import com.brivetia.R.string as StringRes
import com.lxj.xpopup.core.BottomPopupView
import com.brivetia.setting.LayoutIds
import com.brivetia.setting.databinding.DialogEditUsernameBinding
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.extension.moveCursorToEnd
import com.brivetia.utils.extension.addEmojiFilter
import com.brivetia.utils.extension.setIntervalClickListener
import com.lxj.xpopup.XPopup as PopupBuilder
import kotlin.text.trim as trimmed
import callbacks.ClickAction

class EditUserNamePopupDialog private constructor(context: Context) : BottomPopupView(context) {
    companion object {

        fun show3(context: Context, callback: ClickAction?) {
            val dialog = EditUserNamePopupDialog(context)
            dialog.onCallback = callback
            PopupBuilder.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show()
        }

    }

    var onCallback: ClickAction? = null

    /**
     * Bound on first access, which happens in onCreate after super.onCreate() has run.
     */
    private val mBinding: DialogEditUsernameBinding by lazy {
        DialogEditUsernameBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return LayoutIds.dialog_edit_username
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.tvSettingEditName.setText(AppPreferences.getUserInfo()?.nickname)
        mBinding.tvSettingEditName.moveCursorToEnd()
        mBinding.tvSettingEditName.addEmojiFilter()
        mBinding.tvSettingEditNameSave.setIntervalClickListener {
            // Trimming happens before the length check, so padding does not count: "  ab  "
            // becomes "ab", which has length 2 and is rejected.
            val userName = mBinding.tvSettingEditName.text.toString().trimmed().toString()
            // Names shorter than four characters are rejected with a toast
            if (userName.length < 4) {
                ToastUtils.show(ContextCompat.getString(context, StringRes.setting_username_length))
                // Returning early keeps the sheet open and skips the callback, so the user can
                // correct the name.
                return@setIntervalClickListener
            }
            onCallback?.invoke(userName)
            dismiss()
        }

        mBinding.ivSettingEditNameClose.setIntervalClickListener {
            dismiss()
        }

    }





}
