/*
 * Runnable base whose run calls execute and routes any Exception to the optional completion
 * source, so a failing task fails that source instead of throwing.
 */
package app.update.internal;

import tasks.TaskCompletionSource;

public abstract class SafeTask implements Runnable {
    public final TaskCompletionSource errorCallback;

    public SafeTask() {
        // Without a source, exceptions from execute are silently dropped, and Errors are not
        // caught in either case.
        this.errorCallback = null;
    }

    public SafeTask(TaskCompletionSource taskResultSource) {
        this.errorCallback = taskResultSource;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            reportError(e);
        }
    }

    public abstract void execute();

    public final void reportError(Exception exc) {
        TaskCompletionSource errorCallback2 = getErrorCallback();
        if (errorCallback2 != null) {
            errorCallback2.setException(exc);
        }
    }

    public final TaskCompletionSource getErrorCallback() {
        return this.errorCallback;
    }
}
