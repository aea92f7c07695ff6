/*
 * Stand-in for RMonitor's growable int-array builder used to assemble /proc parse formats
 * (Bugly Pro / RMonitor), which no registry serves.
 */
package com.tencent.bugly.proguard;

import java.util.Arrays;

public class CpuStateBuilder {
    private int[] values = new int[16];
    private int size;

    public CpuStateBuilder append(int[] more) {
        if (size + more.length > values.length) {
            values = Arrays.copyOf(values, Math.max(values.length * 2, size + more.length));
        }
        System.arraycopy(more, 0, values, size, more.length);
        size += more.length;
        return this;
    }

    public int[] toArray() {
        return Arrays.copyOf(values, size);
    }
}
