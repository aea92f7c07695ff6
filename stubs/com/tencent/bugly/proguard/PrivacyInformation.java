/*
 * Stand-in for RMonitor's privacy-safe device information (Bugly Pro / RMonitor), which no
 * registry serves: reads the SDK level from android.os.Build on every call.
 */
package com.tencent.bugly.proguard;

import android.os.Build;

public final class PrivacyInformation {
    private static final PrivacyInformation INSTANCE = new PrivacyInformation();

    public static PrivacyInformation getInstance() {
        return INSTANCE;
    }

    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
