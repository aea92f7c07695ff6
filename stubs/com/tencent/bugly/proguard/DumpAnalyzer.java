/*
 * Stand-in for RMonitor's fd dump analysis callback (Bugly Pro / RMonitor fd-leak monitor), which
 * no registry serves.
 */
package com.tencent.bugly.proguard;

public interface DumpAnalyzer {
    void onAnalyzed(DumpResult result);

    static void attachDumpZip(DumpResult result, String zipPath) {
        result.zipPath = zipPath;
    }
}
