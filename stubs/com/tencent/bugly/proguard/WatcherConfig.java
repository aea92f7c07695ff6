/*
 * Stand-in for RMonitor's watcher settings (Bugly Pro / RMonitor), which no registry serves.
 */
package com.tencent.bugly.proguard;

public class WatcherConfig {
    public final String name;
    public final long intervalMs;

    public WatcherConfig(String name, long intervalMs) {
        this.name = name;
        this.intervalMs = intervalMs;
    }
}
