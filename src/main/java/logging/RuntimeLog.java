/*
 * Builds a log tag by prefixing a suffix, then acts only if Android reports that tag loggable at
 * the method's level. Only error writes anything, passing the message and throwable to Log.e.
 */
package logging;

import android.util.Log;

// Debug, info and warn only format the message without writing it to the log.
public abstract class RuntimeLog {

    public static void debug(String suffix, String message, Object formatArg) {
        final String TAG = tag(suffix);
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            // The format runs only when the level is enabled, so a message that does not match its
            // argument throws only on devices where DEBUG is loggable for this tag.
            String.format(message, formatArg);
        }
    }

    public static void debugArgs(String suffix, String message, Object... args) {
        final String TAG = tag(suffix);
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            // The varargs array is passed through as the format arguments, so a single array
            // argument spreads across the placeholders.
            String.format(message, args);
        }
    }

    public static void info(String suffix, String message, Object formatArg) {
        final String TAG = tag(suffix);
        if (Log.isLoggable(TAG, Log.INFO)) {
            String.format(message, formatArg);
        }
    }

    public static void warn(String suffix, String message, Object formatArg) {
        final String TAG = tag(suffix);
        if (Log.isLoggable(TAG, Log.WARN)) {
            String.format(message, formatArg);
        }
    }

    public static void error(String suffix, String message, Throwable ex) {
        final String TAG = tag(suffix);
        if (Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, message, ex);
        }
    }

    /**
     * For example, suffix "Net" gives the tag "TRuntime.Net".
     */
    public static String tag(String suffix) {
        return "TRuntime." + suffix;
    }

}
