/*
 * Packages a finished dump: it zips the result's dump infos together with the pid/type files from
 * the shared file set, attaches the zip path to the result or resets it on failure, then passes
 * the result to the base task.
 */
package com.tencent.bugly.proguard;

import android.text.TextUtils;

import java.util.ArrayList;

public final class FdDumpTask extends DumpTaskBase {
    public final int pid;
    public final int type;
    public final FdDumpContext context;

    public FdDumpTask(FdDumpContext context, DumpTask task, int pid, int type) {
        super(task);
        this.context = context;
        this.pid = pid;
        this.type = type;
    }

    @Override
    public final void onDumpReady(DumpResult result) {
        String zipPath;
        DumpFile fileSet = context.getDumpFileSet();
        ArrayList files = new ArrayList();
        // With a null file set, only the dump infos are zipped.
        if (fileSet != null) {
            files = fileSet.collectFiles(pid, type);
        }
        zipPath = DumpInfoFactory.zipFiles(result.dumpInfos, files);
        if (TextUtils.isEmpty(zipPath)) {
            result.reset();
            LogHelper.logError("RMonitor_FdLeak_Trigger", "zip dump files failed when analyzed");
        } else {
            DumpAnalyzer.attachDumpZip(result, zipPath);
        }
        super.onDumpReady(result);
    }
}
