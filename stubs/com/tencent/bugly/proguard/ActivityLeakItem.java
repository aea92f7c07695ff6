/*
 * Stand-in for RMonitor's activity-leak settings value (Bugly Pro / RMonitor), which no registry
 * serves. Callers only cast to it.
 */
package com.tencent.bugly.proguard;

public class ActivityLeakItem {
}
