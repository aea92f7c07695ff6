/*
 * Stand-in for Bugly Pro's in-process heap dumper, which no registry serves: writes the heap with
 * Debug.dumpHprofData and is always available.
 */
package com.tencent.bugly.proguard;

import android.os.Debug;

import java.io.IOException;

public class FallbackHeapDumper implements HeapDumper {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean dump(String path) {
        try {
            Debug.dumpHprofData(path);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
