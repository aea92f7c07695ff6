/*
 * Holds process-wide app facts in static state: the application name, resolved once from the
 * package manager and then reused, and a PSS reading kept in a shared MemInfo and refreshed at
 * most every 10 seconds. The static getters and AppInfoHelper read and write the same static
 * fields, so every caller sees one cache.
 */
package com.tencent.bugly.proguard;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.text.TextUtils;

public abstract class AppInfo
{
    /**
     * Built through the byte overload, which only delegates to the no-argument constructor.
     */
    public static final AppInfoHelper helper = new AppInfoHelper((byte)0);

    public static MemInfo memInfo = new MemInfo();

    public static String appName = "";

    public static final String getProcessName(Context context)
    {
        return ProcessInfo.ProcessHelper.resolve(context);
    }

    public static final String getAppName()
    {
        return appName;
    }

    public static final void setAppName(String name)
    {
        appName = name;
    }

    public static final long getPss() { return AppInfoHelper.getCachedPss(); }

    public static final MemInfo getMemInfo()
    {
        return memInfo;
    }

    public static final class MemInfo {
        /**
         * Wall-clock milliseconds of the last refresh; because it starts at 0, the first call
         * always takes a fresh reading.
         */
        public long lastUpdateTime;
        /**
         * Last Debug.getPss reading, in kilobytes; callers receive it multiplied by 1024 to get
         * bytes.
         */
        public long pss;
    }

    public static final class AppInfoHelper {
        public AppInfoHelper() {
        }

        public static long getCachedPss() {
            long pss = 0;
            try {
                // Example: after a refresh at 5000 ms, a call at 14000 reuses the cache (9000 <
                // 10000) and one at 15000 reads again; a reading of 2048 kB then returns 2097152
                // bytes.
                long now = System.currentTimeMillis();
                // reuse the cached value for up to 10 seconds
                if (now - AppInfo.getMemInfo().lastUpdateTime < 10000L) {
                    return AppInfo.getMemInfo().pss * 1024L;
                }

                AppInfo.getMemInfo().lastUpdateTime = now;
                AppInfo.getMemInfo().pss = Debug.getPss();
                pss = AppInfo.getMemInfo().pss * 1024L;
            } catch (Exception e) {
                // Any exception makes the method return 0.
                LogManager.logger.error("RMonitor_common_AppInfo", e);
            }

            return pss;
        }

        public static String resolveAppName(Context context) {
            String appName;
            ApplicationInfo applicationInfo;
            // A non-empty stored name wins; a failed or null label lookup stores "", so the lookup
            // is tried again on the next call.
            if (!TextUtils.isEmpty(AppInfo.getAppName())) {
                appName = AppInfo.getAppName();
            } else {
                CharSequence appLabel = null;
                if (context != null) {
                    try {
                        applicationInfo = context.getApplicationInfo();
                        appLabel = context.getPackageManager().getApplicationLabel(applicationInfo);
                    } catch (Throwable e) {
                        LogManager.logger.error("RMonitor_common_AppInfo", e);
                    }
                }

                AppInfo.setAppName(String.valueOf(appLabel == null ? "" : appLabel));
                Logger logger = LogManager.logger;
                StringBuilder builder = new StringBuilder();
                builder.append("getAppName, name: ");
                builder.append(AppInfo.getAppName());
                logger.d("RMonitor_common_AppInfo", builder.toString());
                appName = AppInfo.getAppName();
            }

            return appName;
        }

        public AppInfoHelper(byte unused) {
            this();
        }
    }
}
