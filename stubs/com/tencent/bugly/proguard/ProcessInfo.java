/*
 * Stand-in for RMonitor's process information helper (Bugly Pro / RMonitor), which no registry
 * serves: resolves the current process name.
 */
package com.tencent.bugly.proguard;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.List;

public final class ProcessInfo {
    private ProcessInfo() {
    }

    public static final class ProcessHelper {
        private ProcessHelper() {
        }

        /** The current process name, or "" when it cannot be found. */
        public static String resolve(Context context) {
            if (Build.VERSION.SDK_INT >= 28) {
                String name = Application.getProcessName();
                if (name != null) {
                    return name;
                }
            }
            if (context == null) {
                return "";
            }
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                int pid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
            return "";
        }
    }
}
