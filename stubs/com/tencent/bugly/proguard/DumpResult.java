/*
 * Stand-in for RMonitor's fd dump result (Bugly Pro / RMonitor fd-leak monitor), which no registry
 * serves: the dumps taken for one process, what the analyzers found and the packed zip.
 */
package com.tencent.bugly.proguard;

import java.util.ArrayList;
import java.util.List;

public class DumpResult {
    public final int pid;
    public final int type;
    public List dumpInfos = new ArrayList();
    public final List<FdLeakResult> leakResults = new ArrayList<>();
    public String zipPath;

    public DumpResult(int pid, int type) {
        this.pid = pid;
        this.type = type;
    }

    public void addResult(FdLeakResult result) {
        leakResults.add(result);
    }

    /** Drops everything gathered, leaving an empty result. */
    public void reset() {
        dumpInfos = new ArrayList();
        leakResults.clear();
        zipPath = null;
    }
}
