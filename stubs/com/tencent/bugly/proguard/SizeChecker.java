/*
 * Stand-in for RMonitor's big-bitmap size check interface (Bugly Pro / RMonitor), which no
 * registry serves.
 */
package com.tencent.bugly.proguard;

public interface SizeChecker {
    Boolean isOversized(int bitmapWidth, int bitmapHeight, int targetWidth, int targetHeight);
}
