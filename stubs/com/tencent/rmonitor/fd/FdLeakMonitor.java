/*
 * Stand-in for Tencent RMonitor (com.tencent.rmonitor.fd.FdLeakMonitor), which no registry serves:
 * in RMonitor a native switch; here it only records whether leak detection runs this time.
 */
package com.tencent.rmonitor.fd;

public final class FdLeakMonitor {
    private static volatile boolean leakDetectThisTime;

    private FdLeakMonitor() {
    }

    public static void nEnableLeakDetectThisTime(boolean enable) {
        leakDetectThisTime = enable;
    }

    public static boolean isLeakDetectEnabledThisTime() {
        return leakDetectThisTime;
    }
}
