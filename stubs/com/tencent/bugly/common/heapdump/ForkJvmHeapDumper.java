/*
 * Stand-in for Bugly Pro (com.tencent.bugly.common.heapdump.ForkJvmHeapDumper), which no registry
 * serves: Bugly's dumper forks the process to write the heap. Forking needs Bugly's native code,
 * which is not here, so this one reports itself unavailable (callers then pick the next dumper);
 * dump() still writes an in-process heap dump with Debug.dumpHprofData.
 */
package com.tencent.bugly.common.heapdump;

import android.os.Debug;

import com.tencent.bugly.proguard.HeapDumper;

import java.io.IOException;

public class ForkJvmHeapDumper implements HeapDumper {
    @Override
    public boolean isAvailable() {
        return false;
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
