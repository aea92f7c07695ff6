/*
 * Stand-in for RMonitor's key-value store (Bugly Pro / RMonitor), which no registry serves.
 */
package com.tencent.bugly.proguard;

import java.util.Map;

public interface KvStore {
    /** Writes all entries; true when they were stored. */
    boolean write(Map entries);
}
