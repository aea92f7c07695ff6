/*
 * Removes its completion source from the tracker's listener collection once the task completes, so
 * the tracker stops holding that listener after the result arrives.
 */
package api.internal;

import tasks.OnCompleteListener;
import tasks.Task2;
import tasks.TaskCompletionSource;

public final
class ListenerRemover implements OnCompleteListener {
    public final TaskCompletionSource listener;
    public final ConnectionTracker registry;

    public ListenerRemover(ConnectionTracker tracker, TaskCompletionSource completionSource) {
        this.registry = tracker;
        this.listener = completionSource;
    }

    @Override
    public final void onComplete(Task2 task) {
        ConnectionTracker.getListeners(this.registry).remove(this.listener);
    }
}
