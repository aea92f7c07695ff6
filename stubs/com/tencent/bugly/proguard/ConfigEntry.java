/*
 * Stand-in for RMonitor's memory-ceiling settings value (Bugly Pro / RMonitor), which no registry
 * serves. Callers only cast to it.
 */
package com.tencent.bugly.proguard;

public class ConfigEntry {
}
