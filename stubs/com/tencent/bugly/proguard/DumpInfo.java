/*
 * Stand-in for RMonitor's fd dump record (Bugly Pro / RMonitor), which no registry serves: the
 * dump's type and its parsed data.
 */
package com.tencent.bugly.proguard;

public class DumpInfo {
    public final int type;
    public Object dumpData;

    public DumpInfo(int type, Object dumpData) {
        this.type = type;
        this.dumpData = dumpData;
    }

    public boolean isValid() {
        return dumpData != null;
    }

    /** True when the dump produced data. */
    public boolean isAvailable() {
        return isValid();
    }
}
