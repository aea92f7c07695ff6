/*
 * Stand-in for RMonitor's memory-leak detector (Bugly Pro / RMonitor), which no registry serves:
 * keeps weak references to watched objects so ones still reachable later can be reported.
 */
package com.tencent.bugly.proguard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LeakDetector {
    private final List<WeakReference<Object>> watched = new ArrayList<>();
    private final List<String> tags = new ArrayList<>();

    public synchronized void watch(Object target, String tag) {
        watched.add(new WeakReference<>(target));
        tags.add(tag);
    }

    /** Tags of watched objects not yet collected. */
    public synchronized List<String> retained() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < watched.size(); i++) {
            if (watched.get(i).get() != null) {
                out.add(tags.get(i));
            }
        }
        return out;
    }
}
