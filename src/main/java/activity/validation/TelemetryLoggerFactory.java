/*
 * Builds TelemetryLogger instances backed by TelemetryClient; create wraps the context and options
 * in a new client, and createDefault passes TelemetryLoggingOptions.zaa.
 */
package activity.validation;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import logging.TelemetryClient;

public abstract class TelemetryLoggerFactory {
    public static TelemetryLogger create(Context context, TelemetryLoggingOptions telemetryLoggerOptions) {
        return new TelemetryClient(context, telemetryLoggerOptions);
    }

    public static TelemetryLogger createDefault(Context context) {
        return create(context, TelemetryLoggingOptions.zaa);
    }
}
