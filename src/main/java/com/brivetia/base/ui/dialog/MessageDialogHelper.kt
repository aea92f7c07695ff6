/*
 * Shows a DialogX message dialog with one OK button through companion functions. The OK listener
 * runs the caller's action, dismisses the dialog itself and returns true.
 */
package com.brivetia.base.ui.dialog

import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog

abstract class MessageDialogHelper {
    companion object {
        private fun onOkClickDismiss(
            callback: () -> Unit,
            dialog: MessageDialog,
            v: View?
        ): Boolean {
            callback.invoke()
            dialog.dismiss()
            return true
        }

        /** The helper's functions, for callers that reach them through an instance. */
        val instance: Companion get() = this

        fun showMessage(title: String, message: String, okText: String, onClick: () -> Unit) {
            // The dialog is shown first, and the OK listener is then attached to the returned
            // instance.
            MessageDialog.show(title, message, okText)
                .setOkButtonClickListener { dialog, v ->
                    onOkClickDismiss(onClick, dialog, v)
                }
        }
    }
}
