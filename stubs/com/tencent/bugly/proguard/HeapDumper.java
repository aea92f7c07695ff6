/*
 * Stand-in for Bugly Pro's heap dumper type (com.tencent.bugly.common.heapdump), which no registry
 * serves.
 */
package com.tencent.bugly.proguard;

public interface HeapDumper {
    boolean isAvailable();

    boolean dump(String path);
}
