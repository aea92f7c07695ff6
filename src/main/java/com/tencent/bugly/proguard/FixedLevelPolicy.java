/*
 * Overrides the accumulator's foreground and network-type values with the constant 2.
 */
package com.tencent.bugly.proguard;

public final class FixedLevelPolicy extends TrafficAccumulator {

    @Override
    public int getForeground() {
        return 2;
    }

    @Override
    public int getNetType() {
        return 2;
    }
}
