/*
 * Stand-in for RMonitor's static log helper (Bugly Pro / RMonitor), which no registry serves;
 * writes through LogManager.logger.
 */
package com.tencent.bugly.proguard;

public final class LogHelper {
    private LogHelper() {
    }

    public static void logError(String tag, String msg) {
        LogManager.logger.e(tag, msg);
    }
}
