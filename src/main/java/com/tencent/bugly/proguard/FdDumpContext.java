/*
 * Shares one analyzer, registry and dump file set across an fd dump; the file set is built lazily
 * from the global DumpEntryRegistry on first request and then reused.
 */
package com.tencent.bugly.proguard;

import java.util.ArrayList;

public final class FdDumpContext {
    public final DumpAnalyzer analyzer;
    public DumpFileSet dumpFileSet;
    public final DumpRegistry dumpRegistry = new DumpRegistry();
    public int dumpCount = 0;

    public FdDumpContext(DumpAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    public final DumpFile getDumpFileSet() {
        // Built once; entries registered after the first call are not picked up.
        if (dumpFileSet == null) {
            ArrayList files = new ArrayList();
            ArrayList entries = (ArrayList) DumpEntryRegistry.INSTANCE.getEntries();
            int i = 0;
            int size = entries.size();
            while (i < size) {
                files.add((DumpFile) entries.get(i));
                i++;
            }
            dumpFileSet = new DumpFileSet(files);
        }
        return dumpFileSet;
    }
}
