/*
 * Shows a bottom sheet with camera, album and cancel choices, and outside taps do not dismiss it.
 * show4 attaches the two optional callbacks before showing the sheet. The camera and album choices
 * each run their callback, if one is set, and then dismiss, while cancel only dismisses.
 */
package com.brivetia.setting.dialog

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.brivetia.setting.LayoutIds
import com.brivetia.setting.databinding.DialogEditHeadBinding
import com.brivetia.utils.extension.setIntervalClickListener
import com.lxj.xpopup.XPopup as PopupBuilder
import callbacks.ActionCallback

class HeadPopupDialog private constructor(context: Context) : BottomPopupView(context) {
    companion object {

        fun show4(context: Context, onCamera: ActionCallback?, onAlbum: ActionCallback?) {
            val dialog = HeadPopupDialog(context)
            dialog.onCamera = onCamera
            dialog.onAlbum = onAlbum
            PopupBuilder.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show()
        }

    }

    var onCamera: ActionCallback? = null
    var onAlbum: ActionCallback? = null

    private val mBinding: DialogEditHeadBinding by lazy {
        DialogEditHeadBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return LayoutIds.dialog_edit_head
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.tvCamera.setIntervalClickListener {
            // The callback runs before dismiss(). When it is null, the tap still dismisses the
            // sheet.
            onCamera?.invoke()
            dismiss()

        }
        mBinding.tvAlbum.setIntervalClickListener {
            // As with camera, the callback runs before dismiss(), and a null callback only closes
            // the sheet.
            onAlbum?.invoke()
            dismiss()

        }
        mBinding.tvCancel.setIntervalClickListener {
            dismiss()
        }


    }



}
