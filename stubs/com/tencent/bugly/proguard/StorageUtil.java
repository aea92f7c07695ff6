/*
 * Stand-in for RMonitor's storage helper (Bugly Pro / RMonitor), which no registry serves: the root
 * directory RMonitor writes under, set by whoever starts the monitor.
 */
package com.tencent.bugly.proguard;

public final class StorageUtil {
    public static volatile String rootPath;

    private StorageUtil() {
    }

    public static String getRootPath() {
        return rootPath;
    }
}
