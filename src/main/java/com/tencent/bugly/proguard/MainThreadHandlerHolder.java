/*
 * Lazily creates one shared holder whose MainHandler is bound to the main looper, using
 * double-checked locking on a static lock object.
 */
package com.tencent.bugly.proguard;

import android.os.Looper;

public final class MainThreadHandlerHolder {
    public static MainThreadHandlerHolder instance;
    public static Object lock = new Object();
    public MainHandler handler;

    public boolean initialized;

    public MainThreadHandlerHolder() {
        handler = new MainHandler(Looper.getMainLooper());
        initialized = false;
    }

    public static MainThreadHandlerHolder getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // The second null check stops two threads that both saw null from each building an
                // instance.
                if (instance == null) {
                    instance = new MainThreadHandlerHolder();
                }
            }
        }
        return instance;
    }

}
