package activity.validation;

import android.content.Context;

import logging.TelemetryClient;

/**
 * Builds TelemetryLogger instances backed by TelemetryClient.
 */
public abstract class TelemetryLoggerFactory {
    public static TelemetryLogger create(Context context, TelemetryLoggerOptions telemetryLoggerOptions) {
        return new TelemetryClient(context, telemetryLoggerOptions);
    }

    /**
     * Same as create with the default logger options.
     */
    public static TelemetryLogger createDefault(Context context) {
        return create(context, TelemetryLoggerOptions.DEFAULT);
    }
}
