/*
 * Stand-in for Bugly's shared client information (Bugly Pro / RMonitor), which no registry serves:
 * build, OS and device facts that CrashConfig falls back to.
 */
package com.tencent.bugly.proguard;

import android.os.Build;

public final class ClientInfo {
    private static final ClientInfo INSTANCE = new ClientInfo();

    public String buildId = Build.ID;
    public String osVersion = Build.VERSION.RELEASE;
    public String deviceModel = Build.MODEL;

    public static ClientInfo getInstance() {
        return INSTANCE;
    }
}
