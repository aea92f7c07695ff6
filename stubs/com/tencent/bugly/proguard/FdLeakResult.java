/*
 * Stand-in for RMonitor's fd-leak analysis result (Bugly Pro / RMonitor), which no registry serves.
 */
package com.tencent.bugly.proguard;

import java.util.List;
import java.util.Map;

public class FdLeakResult {
    public final int type;
    /** fd counts by kind, largest first. */
    public List<Map.Entry<String, Integer>> fdStatistics;

    public FdLeakResult(int type) {
        this.type = type;
    }

    /** Stable type code for an analyzer key: its hash, so equal keys share a type. */
    public static int typeOf(String key) {
        return key == null ? 0 : key.hashCode();
    }
}
