/*
 * Stand-in for RMonitor's fd dump task interface (Bugly Pro / RMonitor fd-leak monitor), which no
 * registry serves: started before a dump, told when the dump result is ready.
 */
package com.tencent.bugly.proguard;

public interface DumpTask {
    void start();

    void onDumpReady(DumpResult result);
}
