/*
 * Drops one use of the shared service connection and unbinds only when no use remains. It runs
 * under the same lock as ConnectTask.
 */
package app.update.internal;

public final class DisconnectTask extends SafeTask {

    public final ConnectionManager manager;

    public DisconnectTask(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void execute() {
        ConnectionManager manager = this.manager;
        synchronized (ConnectionManager.getLock(manager)) {
            // The count is decremented only when it is positive. For example, count 2 becomes 1
            // and the connection stays open; count 1 becomes 0 and the unbind branch runs; count 0
            // goes straight to the unbind branch without going negative.
            if (ConnectionManager.getConnectionCount(manager).get() <= 0 || ConnectionManager.getConnectionCount(manager).decrementAndGet() <= 0) {
                // With no bound service there is nothing to unbind, but finishDisconnect below
                // still runs.
                if (ConnectionManager.getService(manager) != null) {
                    ConnectionManager.getLogger(manager).zzd("Unbind from service.");
                    ConnectionManager.getContext(manager).unbindService(ConnectionManager.getServiceConnection(manager));
                    // Clearing these fields after unbindService leaves the manager holding no
                    // reference to the released service.
                    ConnectionManager.setBinding(manager, false);
                    ConnectionManager.setService(manager, null);
                    ConnectionManager.setConnection(manager, null);
                }
                ConnectionManager.finishDisconnect(manager);
            } else {
                ConnectionManager.getLogger(manager).zzd("Leaving the connection open for other ongoing calls.");
            }
        }
    }
}
