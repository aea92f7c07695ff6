/*
 * Flags a bitmap as oversized when either side exceeds the target side times the configured
 * threshold, e.g. threshold 2: width 201 over target 100.
 */
package com.tencent.bugly.proguard;

/**
 * 位图尺寸检测器
 */
public final class BitmapSizeChecker implements SizeChecker {

    @Override
    public final Boolean isOversized(int bitmapWidth, int bitmapHeight, int targetWidth
            , int targetHeight) {
        float threshold = BigBitmapConfig
                .getSizeThreshold();

        return bitmapWidth > targetWidth * threshold
                || bitmapHeight > targetHeight * threshold;
    }
}
