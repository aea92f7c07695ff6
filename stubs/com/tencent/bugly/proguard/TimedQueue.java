/*
 * Stand-in for RMonitor's timed item queue (Bugly Pro / RMonitor), which no registry serves:
 * active items, their history records and the items already completed, with the reporting
 * interval bounds and rate it was made with.
 */
package com.tencent.bugly.proguard;

import java.util.ArrayList;
import java.util.List;

public class TimedQueue {
    public final long minInterval;
    public final long maxInterval;
    public final long rate;
    public final List<QueueItem> items = new ArrayList<>();
    public final List<QueueRecord> records = new ArrayList<>();
    public final List<QueueItem> completed = new ArrayList<>();

    public TimedQueue(long minInterval, long maxInterval, long rate) {
        this.minInterval = minInterval;
        this.maxInterval = maxInterval;
        this.rate = rate;
    }

    public void add(QueueItem item) {
        items.add(item);
        records.add(new QueueRecord(item.id, item.time));
    }
}
