/*
 * Stand-in for RMonitor's queue history entry (Bugly Pro / RMonitor), which no registry serves:
 * which item it belongs to and when.
 */
package com.tencent.bugly.proguard;

public class QueueRecord {
    public final int itemId;
    public long time;

    public QueueRecord(int itemId, long time) {
        this.itemId = itemId;
        this.time = time;
    }
}
