/*
 * Stand-in for RMonitor's per-module fd statistics (Bugly Pro / RMonitor), which no registry
 * serves: the process id and its counts by fd kind.
 */
package com.tencent.bugly.proguard;

import java.util.HashMap;
import java.util.Map;

public class ModuleStats {
    public int pid;
    public final Map<String, Integer> counts = new HashMap<>();
}
