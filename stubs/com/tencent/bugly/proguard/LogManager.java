/*
 * Stand-in for RMonitor's LogManager (Bugly Pro / RMonitor), which no registry serves: holds the
 * shared logger the monitor classes write to.
 */
package com.tencent.bugly.proguard;

public final class LogManager {
    public static Logger logger = new Logger();

    private LogManager() {
    }
}
