package api.internal;

import android.app.Dialog;

/**
 * Task that notifies the dialog host and hides the dialog if it is showing.
 *
 */
public final class DialogDismissTask extends BaseTask {

    public final DialogHost host;
    public final Dialog dialog;

    /**
     * The host supplies the listener that is told when the dialog is dismissed.
     */
    public DialogDismissTask(DialogHost host, Dialog dialog) {
        super();
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // The host is notified before the dialog is hidden. The dismiss call is skipped when the
        // dialog is not showing.
        DialogUtils.onDismiss(host.listener);

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

    }
}
