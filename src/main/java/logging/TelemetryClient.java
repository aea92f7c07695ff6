/*
 * Handles one call per TelemetryData. It watches the client's log task, copies that task's outcome
 * into a new TaskCompletionSource, and returns the new task at once.
 */
package logging;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLogging;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import activity.validation.TelemetryLogger;
import tasks.Task2;
import tasks.TaskCompletionSource;

/**
 * Sends telemetry through Play services' telemetry logging client and reports the outcome as a
 * Task2.
 */
public final class TelemetryClient implements TelemetryLogger {
    public final TelemetryLoggingClient client;

    public TelemetryClient(Context context, TelemetryLoggingOptions options) {
        // The client is created once, in the constructor, and reused by every log call.
        this.client = TelemetryLogging.getClient(context, options);
    }

    @Override
    public final Task2 log(TelemetryData telemetryData) {
        TaskCompletionSource completion = new TaskCompletionSource();
        client.log(telemetryData).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                completion.trySetResult(null);
            } else {
                // A failed task that carries no exception still fails the returned task, with an
                // IllegalStateException in its place.
                completion.trySetException(task.getException() != null
                        ? task.getException() : new IllegalStateException("Telemetry logging failed"));
            }
        });
        // Returned before the log completes.
        return completion.getTask();
    }
}
