/*
 * Stand-in for RMonitor's watcher base (Bugly Pro / RMonitor), which no registry serves: a
 * watcher with its settings and the leak detector it reports to.
 */
package com.tencent.bugly.proguard;

public abstract class WatcherBase {
    public final WatcherConfig config;
    public final LeakDetector leakDetector = new LeakDetector();

    public WatcherBase(WatcherConfig config) {
        this.config = config;
    }

    public abstract boolean execute();

    public abstract void shutdown();
}
