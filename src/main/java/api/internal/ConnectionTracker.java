/*
 * Maps each in-flight call's TaskCompletionSource to a flag that says whether a lost connection
 * fails it. track adds an entry and a completion listener. clear fails every entry with status 4,
 * while onSuspended fails only flagged entries with status 20; both go through failAll.
 */
package api.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import tasks.TaskCompletionSource;

/**
 * Tracks the task sources of calls in flight on a client connection, so they can be failed when
 * the connection is lost (the role of Play services' zaad).
 */
public final class ConnectionTracker {
    // Value: whether the call fails when the connection is lost.
    public final Map<TaskCompletionSource, Boolean> listeners =
            Collections.synchronizedMap(new WeakHashMap<>());

    public static Map<TaskCompletionSource, Boolean> getListeners(ConnectionTracker tracker) {
        return tracker.listeners;
    }

    /** Tracks the source until its task completes. */
    public final void track(TaskCompletionSource completionSource, boolean failOnDisconnect) {
        // Because the keys are weak, an entry can also vanish without being failed once its source
        // is no longer reachable elsewhere.
        listeners.put(completionSource, failOnDisconnect);
        completionSource.getTask().addOnCompleteListener(new ListenerRemover(this, completionSource));
    }

    /** True while some tracked call has not completed. */
    public final boolean isTimedOut() {
        return !listeners.isEmpty();
    }

    /** Fails every tracked call because the user signed out. */
    public final void clear() {
        failAll(false, new Status(4, "Sign-out occurred while this API call was in progress."));
    }

    /** Fails the tracked calls that do not survive a suspended connection. */
    public final void onSuspended(int cause, String disconnectMessage) {
        StringBuilder message = new StringBuilder("The connection to Google Play services was lost");
        // Example: cause 1 with disconnectMessage "x" gives "The connection to Google Play
        // services was lost due to service disconnection. Last reason for disconnect: x"; any
        // cause other than 1 or 3 adds no reason clause.
        if (cause == 1) {
            message.append(" due to service disconnection.");
        } else if (cause == 3) {
            message.append(" due to dead object exception.");
        }
        if (disconnectMessage != null) {
            message.append(" Last reason for disconnect: ").append(disconnectMessage);
        }
        failAll(true, new Status(20, message.toString()));
    }

    /**
     * Copies the entries while holding the map's lock, which iterating a synchronized map
     * requires, then fails them outside the lock, so completion callbacks that change the map
     * cannot disturb the loop.
     */
    public final void failAll(boolean onlyFailOnDisconnect, Status status) {
        List<Map.Entry<TaskCompletionSource, Boolean>> entries;
        synchronized (listeners) {
            entries = new ArrayList<>(listeners.entrySet());
        }
        for (Map.Entry<TaskCompletionSource, Boolean> entry : entries) {
            // When onlyFailOnDisconnect is false every entry fails; when it is true only entries
            // tracked with failOnDisconnect true fail.
            if (!onlyFailOnDisconnect || entry.getValue()) {
                entry.getKey().trySetException(new ApiException(status));
            }
        }
    }
}
