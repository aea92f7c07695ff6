/*
 * Stand-in for RMonitor's per-module fd statistics (Bugly Pro / RMonitor), which no registry
 * serves: counts by fd kind.
 */
package com.tencent.bugly.proguard;

import java.util.HashMap;
import java.util.Map;

public class ModuleStats {
    public final Map<String, Integer> counts = new HashMap<>();
}
