/*
 * Wraps a prebuilt dialog in a fragment so the fragment manager can show it. newInstance stores
 * the dialog and an optional cancel listener, onCreateDialog returns the stored dialog, and
 * onCancel forwards cancellation to the listener.
 */
package app.signing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public class ErrorDialogFragment extends DialogFragment
{
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;

    public static ErrorDialogFragment newInstance(Dialog dlg, DialogInterface.OnCancelListener cancelListener) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Dialog dialog = Preconditions.checkNotNull(dlg, "Cannot display null dialog");
        // The dialog's own listeners are cleared because the hosting fragment receives the cancel
        // and dismiss callbacks; only the listener passed in is forwarded, through onCancel.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        fragment.dialog = dialog;
        if (cancelListener != null) {
            fragment.cancelListener = cancelListener;
        }
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialogToReturn;
        // With no stored dialog, as on an instance built by the no-argument constructor, showing
        // is turned off. A blank AlertDialog is created once and reused, so this method never
        // returns null.
        if (this.dialog == null) {
            setShowsDialog(false);
            if (this.defaultDialog == null) {
                this.defaultDialog = new AlertDialog.Builder((Context) Preconditions.checkNotNull(getActivity())).create();
            }
            dialogToReturn = this.defaultDialog;
        } else {
            dialogToReturn = this.dialog;
        }
        return dialogToReturn;
    }
    public Dialog defaultDialog;

    @Override
    public void show(FragmentManager mgr, String tag) {
        super.show(mgr, tag);
    }
}
