/*
 * Static logging helpers that look up LogManager.logger on every call and pass it the tag, the
 * message and, for logException, the Throwable.
 */
package com.tencent.bugly.proguard;

/**
 * 日志门面:把静态调用转发给 {@link LogManager#logger}。
 */
public abstract class LogUtil2 {

    public static void logDebug(String tag, String msg) {
        LogManager.logger.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        LogManager.logger.e(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        LogManager.logger.i(tag, msg);
    }

    public static void logException(String tag, String msg, Throwable e) {
        LogManager.logger.logException(tag, msg, e);
    }

    public static void logWarn(String tag, String msg) {
        LogManager.logger.w(tag, msg);
    }
}
