/*
 * Counts pipes by summing every value in the counts map of the ModuleStats stored under key 6 of
 * the input map. It returns the total in a new map under "pipe".
 */
package com.tencent.bugly.proguard;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class PipeCounter extends BaseFdAnalyzer {

    @Override
    public final String getKey() {
        return "pipe";
    }

    @Override
    public final Map parseFdMap(Object data) {
        ModuleStats stats = (ModuleStats) ((Map) data).get(6);
        if (stats != null) {
            Map counts = stats.counts;
            if (counts.size() > 0) {
                int pipeCount = 0;
                for (Integer value : (Collection<Integer>) counts.values()) {
                    pipeCount += value;
                }
                Map result = new HashMap();
                result.put("pipe", pipeCount);
                return result;
            }
        }
        // Returns null when there is no stats entry under key 6 or its counts map is empty.
        return null;
    }
}
