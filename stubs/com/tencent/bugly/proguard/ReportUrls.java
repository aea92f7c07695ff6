/*
 * Stand-in for Bugly's report URL settings (Bugly Pro / RMonitor), which no registry serves: the
 * search and default report endpoints, set when the SDK is configured (empty until then).
 */
package com.tencent.bugly.proguard;

public final class ReportUrls {
    public static volatile String searchUrl = "";
    public static volatile String defaultUrl = "";

    private ReportUrls() {
    }
}
