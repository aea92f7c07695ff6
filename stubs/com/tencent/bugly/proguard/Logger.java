/*
 * Stand-in for RMonitor's logger (com.tencent.bugly.proguard Logger, held by LogManager.logger in
 * Bugly Pro / RMonitor), which no registry serves. Writes to logcat.
 */
package com.tencent.bugly.proguard;

import android.util.Log;

public class Logger {
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public void logException(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public void logThrowable(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public void exception(String tag, Throwable e) {
        logThrowable(tag, e);
    }

    public void error(String tag, Throwable e) {
        logThrowable(tag, e);
    }
}
