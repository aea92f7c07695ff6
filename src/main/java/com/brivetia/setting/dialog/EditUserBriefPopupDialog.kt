/*
 * Shows a bottom sheet for editing the user's biography, prefilled from the stored user info, and
 * returns the trimmed text through a callback. show2 builds the dialog, attaches the callback and
 * shows it with the popup builder. The popup then inflates the layout named by getImplLayoutId and
 * runs onCreate, which wires the views. Save passes the text on and dismisses the sheet, while the
 * close icon only dismisses it.
 */
package com.brivetia.setting.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.lxj.xpopup.core.BottomPopupView
import com.brivetia.setting.LayoutIds
import com.brivetia.setting.databinding.DialogEditProfileBinding
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.extension.addEmojiFilter
import com.brivetia.utils.extension.moveCursorToEnd
import com.brivetia.utils.extension.setIntervalClickListener
import com.lxj.xpopup.XPopup as PopupBuilder
import kotlin.text.trim as trimmed
import callbacks.ClickAction

class EditUserBriefPopupDialog private constructor(context: Context) : BottomPopupView(context) {
    companion object {

        /**
         * Outside taps do not dismiss the sheet, so it closes only through save or the close icon.
         */
        fun show2(context: Context, callback: ClickAction?) {
            val dialog = EditUserBriefPopupDialog(context)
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
    private val mBinding: DialogEditProfileBinding by lazy {
        DialogEditProfileBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return LayoutIds.dialog_edit_profile
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        mBinding.edSettingEditProfile.setText(AppPreferences.getUserInfo()?.biography)
        mBinding.edSettingEditProfile.moveCursorToEnd()
        mBinding.edSettingEditProfile.addEmojiFilter()
        // The counter shows the current length over 100, e.g. 37 characters shows "37/100", and
        // the watcher below updates it on every edit.
        mBinding.tvSettingEditProfileCount.text =
            "${mBinding.edSettingEditProfile.text.toString().length}/100"
        mBinding.edSettingEditProfile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length = s.toString().length
                mBinding.tvSettingEditProfileCount.text = "$length/100"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mBinding.tvSettingEditProfileSave.setIntervalClickListener {
            // Surrounding whitespace is stripped before the text is handed back, and an empty
            // biography is passed on as an empty string without any check.
            val userBrief = mBinding.edSettingEditProfile.text.toString().trimmed().toString()

            onCallback?.invoke(userBrief)
            dismiss()
        }

        mBinding.ivClose.setIntervalClickListener {
            dismiss()
        }




    }
}
