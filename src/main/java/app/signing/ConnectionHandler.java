/*
 * Handles messages on the constructing thread's looper, or on the main looper when that thread has
 * none. For message code 1 it asks the availability object for the status of the stored
 * application context and posts a notification only when that error is user resolvable.
 */
package app.signing;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.base.zau;

public final class ConnectionHandler extends zau
{
    public final GoogleApiAvailability callback;
    public final Context appContext;

    public ConnectionHandler(GoogleApiAvailability callback, Context context) {
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.callback = callback;
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                int errorCode = this.callback.isGooglePlayServicesAvailable(this.appContext);
                if (this.callback.isUserResolvableError(errorCode)) {
                    this.callback.showErrorNotification(this.appContext, errorCode);
                }
            // Case 1 falls through to here; every other message code is ignored.
            default:
                break;
        }
    }
}
