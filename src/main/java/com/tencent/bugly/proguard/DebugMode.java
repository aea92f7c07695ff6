/*
 * Process-wide debug switch held in a public static flag and read through isEnabled.
 */
package com.tencent.bugly.proguard;

public abstract class DebugMode {

    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
