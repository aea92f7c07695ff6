/*
 * Stand-in for RMonitor's big-bitmap detector (Bugly Pro / RMonitor), which no registry serves:
 * holds the drawable resolvers by name and records every bitmap the size checker finds too large
 * for the view showing it.
 */
package com.tencent.bugly.proguard;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BigBitmapDetector {
    public final Map<String, DrawableBitmapResolver> resolvers = new LinkedHashMap<>();
    public final SizeChecker sizeChecker;

    public BigBitmapDetector(SizeChecker sizeChecker) {
        this.sizeChecker = sizeChecker;
        resolvers.put("bitmap", new DrawableConverter());
        resolvers.put("state", new StateDrawableInfoExtractor());
    }

    public BigBitmapDetector() {
        this(new BitmapSizeChecker());
    }

    /** Adds a record to out when info's bitmap is oversized for target. */
    public void checkBitmap(List out, String entranceName, String path, View target, DrawableInfo info) {
        if (info == null || target == null) {
            return;
        }
        Boolean oversized = sizeChecker.isOversized(info.width, info.height, target.getWidth(), target.getHeight());
        if (oversized != null && oversized) {
            out.add(new ExceedRecord(entranceName, path, info, target.getWidth(), target.getHeight()));
        }
    }

    /** One oversized bitmap: where it was found, its info and the view size. */
    public static final class ExceedRecord {
        public final String entranceName;
        public final String path;
        public final DrawableInfo info;
        public final int viewWidth;
        public final int viewHeight;

        public ExceedRecord(String entranceName, String path, DrawableInfo info, int viewWidth, int viewHeight) {
            this.entranceName = entranceName;
            this.path = path;
            this.info = info;
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
        }

        @Override
        public String toString() {
            return entranceName + " " + path + " bitmap " + info.width + "x" + info.height
                    + " in view " + viewWidth + "x" + viewHeight;
        }
    }
}
