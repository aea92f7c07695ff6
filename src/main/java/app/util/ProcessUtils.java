/*
 * Finds the current process name once and caches it. On API 28 and up it uses the platform call,
 * and otherwise the first NUL-terminated entry of /proc/self/cmdline. isMainProcess compares that
 * name with the package name.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;

public abstract class ProcessUtils {
    /**
     * Volatile so other threads see the stored name. A null result is stored as null, so a failed
     * read is tried again on the next call.
     */
    private static volatile String processName;

    /**
     * Name of the current process, e.g. "com.app" or "com.app:remote"; null if it cannot be read.
     */
    public static String getProcessName() {
        String name = processName;
        if (name != null) {
            return name;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        }
        // Also covers an empty result from the platform call, not only the pre-28 path.
        if (TextUtils.isEmpty(name)) {
            name = readCmdline();
        }
        processName = name;
        return name;
    }

    /**
     * True in the app's main process, whose name is the package name.
     */
    public static boolean isMainProcess(Context context) {
        String name = getProcessName();
        // A name that cannot be read counts as the main process.
        return name == null || name.equals(context.getPackageName());
    }

    private static String readCmdline() {
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int len = in.read(buf);
            if (len <= 0) {
                return null;
            }
            int end = 0;
            // Stops at the first NUL byte, which ends argv[0]. At most 256 bytes are read, so a
            // longer name is cut there.
            while (end < len && buf[end] != 0) {
                end++;
            }
            return new String(buf, 0, end, "UTF-8").trim();
        } catch (IOException e) {
            return null;
        }
    }
}
