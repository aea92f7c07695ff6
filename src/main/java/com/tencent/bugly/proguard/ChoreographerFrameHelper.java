/*
 * Caches the main thread's Choreographer behind a weak reference and posts or removes frame
 * callbacks through it. The constructor and getChoreographer both go through initChoreographer,
 * which obtains an instance only on the main looper. Anywhere else it returns null, and the
 * callbacks are skipped.
 */
package com.tencent.bugly.proguard;

import android.os.Looper;
import android.view.Choreographer;

import java.lang.ref.WeakReference;

public final class ChoreographerFrameHelper {
    /**
     * Counts only exceptions thrown by Choreographer.getInstance; getChoreographer stops
     * reinitialising once it reaches 10.
     */
    public int failCount = 0;

    /**
     * Stays null until a main-thread initialisation succeeds.
     */
    public WeakReference choreographerRef = null;

    public ChoreographerFrameHelper() {
        initChoreographer();
    }

    // 初始化 Choreographer，仅在主线程上获取
    public final Choreographer initChoreographer() {
        Choreographer choreographer = null;
        // Off the main thread this returns null without counting a failure, so later calls keep
        // retrying.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            try {
                choreographer = Choreographer.getInstance();
                choreographerRef = new WeakReference(choreographer);
            } catch (Throwable th) {
                failCount++;
                LogUtil.logThrowable("RMonitor_looper", th, "init choreographer error (fail count: " + failCount + ")");
            }
        }
        return choreographer;
    }

    // 从缓存中取出 Choreographer，如果引用丢失且失败次数少于 10 次，重新初始化。
    public final Choreographer getChoreographer() {
        Choreographer choreographer = null;
        if (choreographerRef != null) {
            choreographer = (Choreographer) choreographerRef.get();
        }
        // For example, after 10 thrown failures a cleared or unset reference yields null
        // permanently.
        if ((choreographer == null) && (failCount < 10)) {
            choreographer = initChoreographer();
        }
        return choreographer;
    }

    public final void addFrameCallback(Choreographer.FrameCallback frameCallback) {
        Choreographer choreographer = getChoreographer();

        // The callback is dropped silently, so callers cannot tell it was never posted.
        if (choreographer == null) {
            return;
        }

        try {
            choreographer.postFrameCallback(frameCallback);
        } catch (Throwable th) {
            LogUtil.logThrowable("RMonitor_looper", th, "");
        }
    }

    public final void removeFrameCallback(Choreographer.FrameCallback frameCallback) {
        Choreographer choreographer = getChoreographer();

        if (choreographer == null) {
            return;
        }

        try {
            choreographer.removeFrameCallback(frameCallback);
        } catch (Throwable th) {
            LogUtil.logThrowable("RMonitor_looper", th, "");
        }
    }
}
