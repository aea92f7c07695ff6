/*
 * Stand-in for RMonitor's big-bitmap settings (Bugly Pro / RMonitor), which no registry serves:
 * how many times larger than its view a bitmap may be before it counts as oversized.
 */
package com.tencent.bugly.proguard;

public final class BigBitmapConfig {
    private static volatile float sizeThreshold = 2.0f;

    private BigBitmapConfig() {
    }

    public static float getSizeThreshold() {
        return sizeThreshold;
    }

    public static void setSizeThreshold(float threshold) {
        sizeThreshold = threshold;
    }
}
