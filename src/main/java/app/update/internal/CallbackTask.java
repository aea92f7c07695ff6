/*
 * Runs once the service binder arrives: it wraps the binder as the service interface, registers
 * death handling, clears the binding flag, then drains the manager's queued tasks.
 */
package app.update.internal;

import android.os.IBinder;


public final class CallbackTask extends SafeTask {
    public final ManagerServiceConnection connection;
    public final IBinder binder;

    public CallbackTask(ManagerServiceConnection managerServiceConnection, IBinder iBinder) {
        this.connection = managerServiceConnection;
        this.binder = iBinder;
    }

    @Override
    public final void execute() {
        ConnectionManager.setService(this.connection.manager, ServiceStub.asInterface(this.binder));
        ConnectionManager.linkToDeath(this.connection.manager);
        ConnectionManager.setBinding(this.connection.manager, false);
        // Queued tasks run only after the service is set, so they can use it, and clearing the
        // queue afterwards stops any task from running again.
        for (Runnable run : ConnectionManager.getPendingTasks(this.connection.manager)) {
            run.run();
        }
        ConnectionManager.getPendingTasks(this.connection.manager).clear();
    }
}
