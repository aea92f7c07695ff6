/*
 * Stand-in for RMonitor's big-bitmap reporter (Bugly Pro / RMonitor), which no registry serves:
 * writes each oversized-bitmap record to the RMonitor log.
 */
package com.tencent.bugly.proguard;

import java.util.List;

public class BigBitmapReporter {
    public void report(List records) {
        for (Object record : records) {
            LogManager.logger.w("RMonitor_BigBitmap", String.valueOf(record));
        }
    }
}
