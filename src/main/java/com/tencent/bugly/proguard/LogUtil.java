/*
 * Static logging facade that forwards every call to a replaceable Printer; each level method does
 * nothing while printer is null. The default printer, installed at class load, formats arguments
 * only when some are given and writes error output to the Android log.
 */
package com.tencent.bugly.proguard;

import android.util.Log;

public abstract class LogUtil
{
    public interface Printer
    {
        void debug(String tag, String format, Object... args);

        void error(String tag, String format, Object... args);

        void errorWithCause(String tag, Throwable throwable, String format, Object... args);

        void info(String tag, String format, Object... args);

        void verbose(String tag, String format, Object... args);
    }

    /**
     * Assign another Printer to redirect all logging; assigning null silences it.
     */
    public static Printer printer;

    public static void logDebug(String tag, String format, Object... args)
    {
        if (LogUtil.printer != null)
            LogUtil.printer.debug(tag, format, args);
    }

    public static void logError(String tag, String format, Object... args)
    {
        if (LogUtil.printer != null)
            LogUtil.printer.error(tag, format, args);
    }

    public static void logInfo(String tag, String format, Object... args)
    {
        if (LogUtil.printer != null)
            LogUtil.printer.info(tag, format, args);
    }

    public static void logThrowable(String tag, Throwable throwable, String format, Object... args)
    {
        if (LogUtil.printer != null)
            LogUtil.printer.errorWithCause(tag, throwable, format, args);
    }

    public static void logVerbose(String tag, String format, Object... args)
    {
        if (LogUtil.printer != null)
            LogUtil.printer.verbose(tag, format, args);
    }

    /**
     * Must stay declared before the static block, since static initializers run in text order and
     * the block would otherwise copy null.
     */
    public static Printer defaultPrinter = new Printer() {


        @Override
        public void error(String tag, String format, Object... args)
        {
             String msg = format;
            // Formatting is skipped when there are no arguments, so error(tag, "100%") logs "100%"
            // as is, while a literal % alongside arguments must be written as %%.
            if (args != null && args.length != 0) {
                format = msg = String.format(format, args);
            }

            Log.e(tag, msg);
        }

        @Override
        public void debug(String tag, String format, Object... args)
        {
            if (args != null && args.length != 0) {
                String.format(format, args);
            }
        }

        @Override
        public void info(String tag, String format, Object... args)
        {
            if (args != null && args.length != 0) {
                String.format(format, args);
            }
        }

        @Override
        public void verbose(String tag, String format, Object... args)
        {
            if (args != null && args.length != 0) {
                String.format(format, args);
            }
        }

        @Override
        public void errorWithCause(String tag, Throwable tr, String format, Object... args)
        {
            if (args != null && args.length != 0) {
                format = String.format(format, args);
            }

            // A null format becomes an empty message; the stack trace is appended after two
            // spaces.
            String msg = "";
            if (format != null) {
                msg = format;
            }

            Log.e(tag, msg + "  " + Log.getStackTraceString(tr));
        }
    };

    static
    {
        LogUtil.printer = LogUtil.defaultPrinter;
    }
}
