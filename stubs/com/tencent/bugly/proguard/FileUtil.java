/*
 * Stand-in for RMonitor's file/statistics helper (Bugly Pro / RMonitor), which no registry serves.
 */
package com.tencent.bugly.proguard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FileUtil {
    private FileUtil() {
    }

    /** The map's entries sorted by count, largest first; a null map gives an empty list. */
    public static List<Map.Entry<String, Integer>> fromMap(Map<String, Integer> counts) {
        List<Map.Entry<String, Integer>> list = new ArrayList<>();
        if (counts == null) {
            return list;
        }
        list.addAll(counts.entrySet());
        Collections.sort(list, (a, b) -> Integer.compare(b.getValue(), a.getValue()));
        return list;
    }
}
