package app.update.internal;

import android.os.IBinder;

import java.util.List;

/**
 * Runs when the service connects: stores the service, watches for its death, ends the binding
 * state, then runs queued work.
 */
public final class CallbackTask extends SafeTask {
    public final ManagerServiceConnection connection;
    public final IBinder binder;

    public CallbackTask(ManagerServiceConnection managerServiceConnection, IBinder iBinder) {
        this.connection = managerServiceConnection;
        this.binder = iBinder;
    }

    @Override
    public final void execute() {
        ServiceConnectionManager.setService(this.connection.manager, ServiceStub.asInterface(this.binder));
        ServiceConnectionManager.linkToDeath(this.connection.manager);
        ServiceConnectionManager.setBinding(this.connection.manager, false);
        // Queued tasks run only after the service is set, so each one sees a live connection.
        for (Runnable run : (List<Runnable>) ServiceConnectionManager.getPendingTasks(this.connection.manager)) {
            run.run();
        }
        // Clearing afterwards stops a reconnect from running the same tasks again.
        ServiceConnectionManager.getPendingTasks(this.connection.manager).clear();
    }
}
