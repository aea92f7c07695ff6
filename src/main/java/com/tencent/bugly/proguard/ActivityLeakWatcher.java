/*
 * Applies the InputMethodManager and AudioManager leak fixes to an Activity, then passes it to the
 * inherited leakDetector; a detection exception is logged rather than thrown.
 */
package com.tencent.bugly.proguard;

import android.app.Activity;

import com.tencent.rmonitor.memory.leakdetect.ActivityLeakSolution;

public abstract class ActivityLeakWatcher extends WatcherBase {

    public ActivityLeakWatcher(WatcherConfig config) {
        super(config);
    }

    /**
     * 修复 InputMethodManager / AudioManager 泄漏并对该 Activity 发起检测。
     *
     * <p>检测失败只记录日志,不向外抛出。
     */
    public final void fixLeaks(Activity activity) {
        // The fixes run outside the try block, so an exception from them still reaches the caller.
        ActivityLeakSolution.fixInputMethodManagerLeak(activity);
        ActivityLeakSolution.fixAudioManagerLeak(activity);
        try {
            leakDetector.watch(activity, "");
        } catch (Exception e) {
            LogManager.logger.logThrowable("RMonitor_MemoryLeak_BaseActivityWatcher", e);
        }
    }
}
