/*
 * Implementations receive the tag, priority, message and the throwable that goes with each entry.
 */
package app.logging;

/**
 * Writes one log entry. Priorities as Logger passes them: 1 debug, 2 info, 3 warn, 4 error, 5 fatal.
 */
public interface LogPrinter {
    void printLog(String tag, int priority, String msg, Throwable tr);
}
