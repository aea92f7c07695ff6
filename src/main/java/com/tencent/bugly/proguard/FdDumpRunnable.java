/*
 * Runs one fd dump: it starts an FdDumpTask over the context's file set, gathers the given dump
 * info plus infos of types 2, 3 and optionally 4 into a DumpResult, feeds available infos to the
 * matching registered analyzers, and then hands the result to the task to package.
 */
package com.tencent.bugly.proguard;

import com.tencent.rmonitor.fd.FdLeakMonitor;

import java.util.ArrayList;

public final class FdDumpRunnable implements Runnable {
    public final FdDumpContext context;
    public final ModuleStats moduleStats;
    public final int type;
    public final DumpInfo dumpInfo;

    public FdDumpRunnable(FdDumpContext context, ModuleStats moduleStats, int type, DumpInfo dumpInfo) {
        this.context = context;
        this.moduleStats = moduleStats;
        this.type = type;
        this.dumpInfo = dumpInfo;
    }

    @Override
    public final void run() {
        DumpTask dumpTask = new FdDumpTask(context, context.getDumpFileSet(), moduleStats.pid, type);
        dumpTask.start();
        ArrayList dumpInfos = new ArrayList();
        dumpInfos.add(dumpInfo);
        DumpResult result = new DumpResult(moduleStats.pid, type);
        result.dumpInfos = dumpInfos;
        // Analyzers of group 1 see only the caller's info, and only when it is available.
        if (dumpInfo.isAvailable()) {
            FdAnalyzer[] analyzers = DumpRegistry.getAnalyzers(1);
            int length = analyzers.length;
            int i = 0;
            while (i < length) {
                DumpRegistry.analyze(analyzers[i], result, dumpInfo);
                i++;
            }
        }
        DumpInfo maps = DumpInfoFactory.create(2, dumpTask);
        dumpInfos.add(maps);
        if (maps.isAvailable()) {
            FdAnalyzer[] analyzers2 = DumpRegistry.getAnalyzers(2);
            int length2 = analyzers2.length;
            for (int i2 = 0; i2 < length2; i2++) {
                DumpRegistry.analyze(analyzers2[i2], result, maps);
            }
        }
        if (FdLeakHelper.isDumpEnabled()) {
            dumpInfos.add(DumpInfoFactory.create(4, dumpTask));
        }
        // All infos must be in dumpInfos before onDumpReady, which zips exactly that list.
        dumpInfos.add(DumpInfoFactory.create(3, dumpTask));
        dumpTask.onDumpReady(result);
        // Enabled only after the dump has been handed off.
        if (FdLeakHelper.isCheckEnabled()) {
            FdLeakMonitor.nEnableLeakDetectThisTime(true);
        }
    }
}
