/*
 * Turns a dump's data into per-key counts using the subclass's parseFdMap. It wraps those counts
 * in a result tagged with getType().
 */
package com.tencent.bugly.proguard;

import java.util.Map;

public abstract class BaseFdAnalyzer implements FdAnalyzer {
    /**
     * Adds one occurrence of key, so an absent key ends at 1 and an existing count of 3 becomes 4.
     */
    public static void increment(Map<String, Integer> map, String key) {
        Integer count = map.get(key);
        if (count == null) {
            count = 0;
            map.put(key, count);
        }
        map.put(key, Integer.valueOf(count.intValue() + 1));
    }

    public abstract Map<String, Integer> parseFdMap(Object obj);

    @Override // com.tencent.bugly.proguard.FdAnalyzer
    public final FdLeakResult analyze(DumpInfo dumpInfo) {
        // Logs and returns null when the dump is null, reports itself invalid, or holds no data.
        if (dumpInfo != null && dumpInfo.isValid() && dumpInfo.dumpData != null) {
            FdLeakResult fdLeakResult = new FdLeakResult(getType());
            fdLeakResult.fdStatistics = FileUtil.fromMap(parseFdMap(dumpInfo.dumpData));
            return fdLeakResult;
        }
        LogUtil2.logInfo("RMonitor_FdLeak_BaseFdAnalyzer", "analyze failed due to invalid dump data");
        return null;
    }
}
