/*
 * Stand-in for RMonitor's fd-leak plugin settings (Bugly Pro / RMonitor), which no registry serves.
 */
package com.tencent.bugly.proguard;

public class MonitorConfig {
    public boolean enabled;
    public int fdThreshold;
    /** Bit 0: dumping allowed. */
    public int flags;
}
