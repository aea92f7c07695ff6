/*
 * Stand-in for RMonitor's set of dump file providers (Bugly Pro / RMonitor fd-leak monitor), which
 * no registry serves: forwards to every provider and joins their files.
 */
package com.tencent.bugly.proguard;

import java.util.ArrayList;
import java.util.List;

public class DumpFileSet implements DumpFile {
    public final List<DumpFile> files;

    public DumpFileSet(List<DumpFile> files) {
        this.files = files;
    }

    @Override
    public void start() {
        for (DumpFile file : files) {
            file.start();
        }
    }

    @Override
    public void onDumpReady(DumpResult result) {
        for (DumpFile file : files) {
            file.onDumpReady(result);
        }
    }

    @Override
    public ArrayList collectFiles(int pid, int type) {
        ArrayList all = new ArrayList();
        for (DumpFile file : files) {
            ArrayList some = file.collectFiles(pid, type);
            if (some != null) {
                all.addAll(some);
            }
        }
        return all;
    }
}
