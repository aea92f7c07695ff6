/*
 * Reads the fd_leak config item from ConfigManager and resolves a cached fd_leak directory under
 * the storage root. When DebugMode is enabled, checking and dumping are forced on and the limit is
 * fixed at 400.
 */
package com.tencent.bugly.proguard;

import android.text.TextUtils;

import java.io.File;

public abstract class FdLeakHelper {
    public static File fdLeakDir;

    public static File getFdLeakDir() {
        String fdPath = StorageUtil.getRootPath();

        // The directory is built once and cached; if the root path is empty it stays null, and a
        // later call tries again.
        if (fdLeakDir == null && !TextUtils.isEmpty(fdPath)) {
            fdLeakDir = new File(fdPath, "fd_leak");
        }

        return fdLeakDir;
    }

    public static MonitorConfig getConfig() {
        return (MonitorConfig) getFdLeakConfig().config;
    }

    public static int getFdLimit() {
        if (DebugMode.isEnabled()) {
            return 400;
        } else {
            return getConfig().fdThreshold;
        }
    }

    public static boolean isDumpEnabled() {
        if (DebugMode.isEnabled()) {
            return true;
        } else {
            // Outside debug mode, dumping needs API 26 or later and bit 0 of the config flags set.
            return SdkVersionChecks.isAtLeastApi26() && (getConfig().flags & 1) != 0;
        }
    }

    public static boolean isCheckEnabled() {
        if (DebugMode.isEnabled()) {
            return true;
        } else {
            return getConfig().enabled;
        }
    }

    public static ConfigItem getFdLeakConfig() {
        return ConfigManager.getInstance().getConfigItem("fd_leak");
    }
}
