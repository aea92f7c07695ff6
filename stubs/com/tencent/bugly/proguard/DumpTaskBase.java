/*
 * Stand-in for RMonitor's chained dump task (Bugly Pro / RMonitor fd-leak monitor), which no
 * registry serves: passes start and the ready result on to the wrapped task.
 */
package com.tencent.bugly.proguard;

public class DumpTaskBase implements DumpTask {
    public final DumpTask next;

    public DumpTaskBase(DumpTask next) {
        this.next = next;
    }

    @Override
    public void start() {
        if (next != null) {
            next.start();
        }
    }

    @Override
    public void onDumpReady(DumpResult result) {
        if (next != null) {
            next.onDumpReady(result);
        }
    }
}
