/*
 * Forwards service binding events to the manager's handler. A connect posts a CallbackTask
 * carrying the binder, and a disconnect posts a ResetTask. Both therefore run on that handler's
 * thread in posting order, not inside the callback.
 */
package app.update.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Hands the update service binder (or its loss) to the manager's handler thread.
 */
public final class ManagerServiceConnection implements ServiceConnection {
    public final ConnectionManager manager;

    public ManagerServiceConnection(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        manager.logger.zzd("ServiceConnectionImpl.onServiceConnected(%s)", name);
        // The binder travels inside the posted task; this object keeps no reference to it.
        manager.getHandler().post(new CallbackTask(this, binder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        manager.logger.zzd("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        manager.getHandler().post(new ResetTask(this));
    }
}
