package app.signing;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import app.binder.MainHandler;

public final class ConnectionHandler extends MainHandler
{
    public final ErrorResolver callback;
    public final Context appContext;

    public ConnectionHandler(ErrorResolver callback, Context context) {
        // Falls back to the main looper on threads without one, so construction works anywhere.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.callback = callback;
        // Holds the application context so messages handled later don't retain an activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Message 1 re-reads the current error code and posts a notification only if it is
            // resolvable; other codes are ignored.
            case 1:
                int errorCode = this.callback.getErrorCode(this.appContext);
                if (this.callback.isErrorResolvable(errorCode)) {
                    this.callback.showErrorNotification(this.appContext, errorCode);
                }
            default:
                break;
        }
    }
}
