/*
 * Stand-in for RMonitor's fd-leak analyzer interface (Bugly Pro / RMonitor), which no registry
 * serves: turns one fd dump into a result for its dump type.
 */
package com.tencent.bugly.proguard;

public interface FdAnalyzer {
    String getKey();

    FdLeakResult analyze(DumpInfo dumpInfo);

    /** The dump type this analyzer handles, derived from its key. */
    default int getType() {
        return FdLeakResult.typeOf(getKey());
    }
}
