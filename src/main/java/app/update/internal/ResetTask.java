/*
 * Resets the manager's service state: the death link is removed first, while the service is still
 * set, and then the service is nulled and the binding flag cleared.
 */
package app.update.internal;

public final class ResetTask extends SafeTask {
    public final ManagerServiceConnection connection;

    public ResetTask(ManagerServiceConnection managerServiceConnection) {
        this.connection = managerServiceConnection;
    }

    @Override
    public final void execute() {
        ConnectionManager.unlinkToDeath(this.connection.manager);
        ConnectionManager.setService(this.connection.manager, null);
        ConnectionManager.setBinding(this.connection.manager, false);
    }
}
