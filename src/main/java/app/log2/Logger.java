/*
 * Routes static log calls to one swappable DiagnoseLogger. Until init succeeds, the field holds a
 * no-op logger that drops messages and reports once to logcat. init builds an XLogger from a
 * LogConfig and installs it. Each level method passes a fixed priority, from 1 for debug up to 5
 * for fatal.
 */
package app.log2;

import android.content.Context;
import android.util.Log;


import java.util.List;

import log.XLogger;

public abstract class Logger {
    /**
     * Volatile so a logger installed by init on one thread is seen by logging calls on others; the
     * null checks below guard callers if the public field is set to null.
     */
    public static volatile DiagnoseLogger instance = new NoOpLogger();

    public static void info(String tag, String message) {
        if (instance != null) {
            // Priority 2 marks info; debug uses 1, warn 3, error 4 and fatal 5.
            instance.printLog(tag, 2, message, null);
        }
    }

    public static void debug2(String tag, String message) {
        if (instance != null) {
            instance.printLog(tag, 1, message, null);
        }
    }

    public static void debug(String tag, String message, Throwable throwable) {
        if (instance != null) {
            instance.printLog(tag, 1, message, throwable);
        }
    }

    public static void info(String tag, String message, Throwable throwable) {
        if (instance != null) {
            instance.printLog(tag, 2, message, throwable);
        }
    }

    public static void warn(String tag, String message) {
        if (instance != null) {
            instance.printLog(tag, 3, message, null);
        }
    }

    public static void warn(String tag, String message, Throwable throwable) {
        if (instance != null) {
            instance.printLog(tag, 3, message, throwable);
        }
    }

    public static void error(String tag, String message) {
        if (instance != null) {
            instance.printLog(tag, 4, message, null);
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        if (instance != null) {
            instance.printLog(tag, 4, message, throwable);
        }
    }

    public static void fatal(String tag, String message) {
        if (instance != null) {
            instance.printLog(tag, 5, message, null);
        }
    }

    public static void fatal(String tag, String message, Throwable throwable) {
        if (instance != null) {
            instance.printLog(tag, 5, message, throwable);
        }
    }

    public static DiagnoseLogger getInstance() {
        return instance;
    }


    public static void init(Context context, LogConfig config) {
        try {
            XLogger logImpl = new XLogger();
            logImpl.init(config);
            // The field is replaced only after XLogger.init returns without throwing, so a failed
            // setup leaves the previous logger in place.
            instance = logImpl;
        } catch (Throwable e) {
            try {
                // Bit 2 of the application flags is ApplicationInfo.FLAG_DEBUGGABLE.
                if ((context.getApplicationInfo().flags & 2) != 0) {
                    throw e;
                }
            } catch (Throwable ignored) {
            }
            e.printStackTrace();
        }
    }

    /**
     * Drops every message, returns null for log files and ignores flush and color settings.
     */
    public static class NoOpLogger implements DiagnoseLogger {
        public boolean firstCall = true;

        @Override
        public void printLog(String key, int priority, String msg, Throwable tr) {
            warnOnce();
        }

        @Override
        public void flushLog() {

        }

        @Override
        public List getLogFiles(long start, long end) {
            return null;
        }

        @Override
        public void setColorLevel(int level) {

        }

        @Override
        public void printDiagnoseLog(String key, String msg, Throwable tr) {
            warnOnce();
        }


        /**
         * Writes one error to logcat the first time this instance is used, then stays silent.
         */
        public final void warnOnce() {
            if (this.firstCall) {
                this.firstCall = false;
                Log.e("NoOp", "LogImpl not available");
            }

        }
    }
}
