/*
 * Stand-in for RMonitor's event reporter (Bugly Pro / RMonitor), which no registry serves.
 */
package com.tencent.bugly.proguard;

public interface EventReporter {
    void report(ReportEvent event);

    interface Callback {
        void onReport(ReportEvent event);
    }
}
