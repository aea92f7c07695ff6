/*
 * Registers a caller's completion source with a ConnectionManager, then starts or reuses the
 * shared service connection, passing afterConnect along to run once connected. All shared state
 * changes happen under the manager's lock, so this task pairs safely with DisconnectTask's
 * decrement of the same count.
 */
package app.update.internal;

import tasks.TaskCompletionSource;

public final class ConnectTask extends SafeTask {

    public final SafeTask afterConnect;

    public final TaskCompletionSource connection;

    public final ConnectionManager manager;

    public ConnectTask(ConnectionManager manager, TaskCompletionSource completion, TaskCompletionSource connection, SafeTask afterConnect) {
        super(completion);
        this.manager = manager;
        this.connection = connection;
        this.afterConnect = afterConnect;
    }

    @Override // app.update.internal.SafeTask
    public final void execute() {
        ConnectionManager manager = this.manager;
        TaskCompletionSource connection = this.connection;
        SafeTask afterConnect = this.afterConnect;
        // Holding the lock makes registration, the count increment and the connect step one unit
        // against DisconnectTask.
        synchronized (ConnectionManager.getLock(manager)) {
            ConnectionManager.addCompletion(manager, connection);
            // getAndIncrement returns the old value, so the first caller sees 0 and later callers
            // see 1 or more. The log is informational only, and connect runs in both cases.
            if (ConnectionManager.getConnectionCount(manager).getAndIncrement() > 0) {
                ConnectionManager.getLogger(manager).zzd("Already connected to the service.");
            }
            ConnectionManager.connect(manager, afterConnect);
        }
    }
}
