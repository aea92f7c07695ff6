/*
 * Stand-in for RMonitor's plugin factory (Bugly Pro / RMonitor), which no registry serves: makes
 * the monitor plugin named by a type, and the report config that stands in for a type it lacks.
 */
package com.tencent.bugly.proguard;

public interface MonitorFactory {
    MonitorPlugin createDetector(String type);

    ReportConfig findFallbackDetector(String type);
}
