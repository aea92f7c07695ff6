/*
 * Stand-in for RMonitor's shared monitor thread (Bugly Pro / RMonitor), which no registry serves:
 * the looper of one background thread the monitors post their work to.
 */
package com.tencent.bugly.proguard;

import android.os.HandlerThread;
import android.os.Looper;

public final class IdRes {
    private static HandlerThread thread;

    private IdRes() {
    }

    public static synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread("RMonitor_Monitor");
            thread.start();
        }
        return thread.getLooper();
    }
}
