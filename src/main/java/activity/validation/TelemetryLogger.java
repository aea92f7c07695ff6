/*
 * Single-method contract: log takes TelemetryData and returns a Task2.
 */
package activity.validation;

import com.google.android.gms.common.internal.TelemetryData;

import tasks.Task2;

public interface TelemetryLogger {
    Task2 log(TelemetryData telemetryData);
}
