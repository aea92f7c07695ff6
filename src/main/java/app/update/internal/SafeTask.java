package app.update.internal;

import tasks.TaskResultSource;

/**
 * Runnable that passes any exception from execute to the error callback instead of letting it
 * escape.
 */
public abstract class SafeTask implements Runnable {
    public final TaskResultSource errorCallback;

    public SafeTask() {
        this.errorCallback = null;
    }

    public SafeTask(TaskResultSource taskResultSource) {
        this.errorCallback = taskResultSource;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            // With no callback set, as in the no-argument constructor, the exception is dropped
            // silently.
            reportError(e);
        }
    }

    public abstract void execute();

    public final void reportError(Exception exc) {
        TaskResultSource errorCallback2 = getErrorCallback();
        if (errorCallback2 != null) {
            errorCallback2.setException(exc);
        }
    }

    public final TaskResultSource getErrorCallback() {
        return this.errorCallback;
    }
}
