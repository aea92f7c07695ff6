/*
 * Returns the first dumper in array order, fork-based then fallback, whose isAvailable is true. If
 * neither is available, it returns a new FallbackHeapDumper.
 */
package com.tencent.bugly.proguard;

import com.tencent.bugly.common.heapdump.ForkJvmHeapDumper;

public abstract class HeapDumperSelector {
    public static final HeapDumper[] dumpers = new HeapDumper[]{
            new ForkJvmHeapDumper(),
            new FallbackHeapDumper()
    };

    public static HeapDumper findAvailable() {
        for (HeapDumper dumper : dumpers) {
            if (dumper.isAvailable()) {
                return dumper;
            }
        }
        return new FallbackHeapDumper();
    }
}
