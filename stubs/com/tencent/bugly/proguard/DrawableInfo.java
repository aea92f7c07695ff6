/*
 * Stand-in for RMonitor's drawable bitmap description (Bugly Pro / RMonitor big-bitmap monitor),
 * which no registry serves: which drawable slot it came from, the bitmap's size and its byte count
 * or encoded description.
 */
package com.tencent.bugly.proguard;

public class DrawableInfo {
    public final int type;
    public final int width;
    public final int height;
    public final long byteCount;
    public final String encoded;

    public DrawableInfo(int type, int width, int height, long byteCount) {
        this.type = type;
        this.width = width;
        this.height = height;
        this.byteCount = byteCount;
        this.encoded = null;
    }

    public DrawableInfo(int type, int width, int height, String encoded) {
        this.type = type;
        this.width = width;
        this.height = height;
        this.byteCount = -1;
        this.encoded = encoded;
    }
}
