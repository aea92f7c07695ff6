/*
 * Top-level helpers that show DialogX dialogs. showMessageDialog builds a light, non-cancelable
 * MessageDialog. Its OK button runs the confirm callback through onConfirmClick, and its cancel
 * button runs the cancel callback. showCustomDialog inflates a caller's layout full-screen and
 * centred, and hands the caller a close function. The caller's onBackPress decides the back-press
 * result through handleBackPress.
 */
package com.brivetia.base.ui.dialog

import android.graphics.Color
import android.view.View
import androidx.annotation.StringRes
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBindView

// The caller decides whether the back press is consumed
fun handleBackPress(callback: () -> Boolean, dialog: CustomDialog): Boolean {
    return callback.invoke()
}

/**
 * Runs the confirm callback and always hands false back to the OK listener. The dialog and view
 * are not used.
 */
fun onConfirmClick(callback: () -> Unit, dialog: MessageDialog, v: View?): Boolean {
    callback.invoke()
    return false
}

fun showMessageDialog(
    @StringRes title: Int,
    @StringRes msg: Int,
    @StringRes leftButton: Int,
    @StringRes closeButton: Int,
    confirmCallback: () -> Unit,
    cancelCallback: () -> Unit
) {
    // Not cancelable, and the back-press listener always returns false, so the two buttons are the
    // intended ways out.
    MessageDialog.build()
        .setTheme(DialogX.THEME.LIGHT)
        .setTitle(title)
        .setMessage(msg)
        .setOkButton(leftButton)
        .setCancelButton(closeButton)
        .setCancelable(false)
        .setCancelButtonClickListener { _, _ ->
            cancelCallback.invoke()
            false
        }
        .setOnBackPressedListener {
            false
        }
        .setOkButtonClickListener { dialog, v ->
            onConfirmClick(confirmCallback, dialog, v)
        }
        .show()
}

fun showCustomDialog(
    widthSize: Int,
    layoutId: Int,
    onBind: (view: View, close: () -> Unit) -> Unit,
    onBackPress: () -> Boolean
) {
    val dialog = CustomDialog.build()
        .setCustomView(object : OnBindView<CustomDialog>(layoutId) {
            override fun onBind(dialog: CustomDialog, v: View) {
                // The close lambda passed to onBind dismisses this dialog, so code bound to the
                // caller's views can close it.
                onBind.invoke(v) {
                    dialog.dismiss()
                }
            }
        })
        .setMaskColor(Color.parseColor("#CD000000"))
        .setFullScreen(true)
        .setAlign(CustomDialog.ALIGN.CENTER)
        .setCancelable(false)
        .setOnBackPressedListener {
            handleBackPress(onBackPress, it)
        }
    // The width is set after build and before show.
    dialog.setWidth(widthSize)
    dialog.show()
}
