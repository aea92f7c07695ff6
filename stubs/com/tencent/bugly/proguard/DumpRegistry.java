/*
 * Stand-in for RMonitor's fd analyzer registry (Bugly Pro / RMonitor fd-leak monitor), which no
 * registry serves: the analyzers for each dump type, and running one into a result.
 */
package com.tencent.bugly.proguard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DumpRegistry {
    private static final Map<Integer, List<FdAnalyzer>> ANALYZERS = new HashMap<>();

    public static synchronized void register(int dumpType, FdAnalyzer analyzer) {
        List<FdAnalyzer> list = ANALYZERS.get(dumpType);
        if (list == null) {
            list = new ArrayList<>();
            ANALYZERS.put(dumpType, list);
        }
        list.add(analyzer);
    }

    public static synchronized FdAnalyzer[] getAnalyzers(int dumpType) {
        List<FdAnalyzer> list = ANALYZERS.get(dumpType);
        return list == null ? new FdAnalyzer[0] : list.toArray(new FdAnalyzer[0]);
    }

    public static void analyze(FdAnalyzer analyzer, DumpResult result, DumpInfo info) {
        FdLeakResult found = analyzer.analyze(info);
        if (found != null) {
            result.addResult(found);
        }
    }
}
