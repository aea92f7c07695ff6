/*
 * Tracks whether the app is in the background and tells registered listeners when that changes. A
 * trim-memory callback at the UI-hidden level flips the state to background and notifies with
 * true, while an activity being created or resumed flips it back and notifies with false. One
 * shared instance is registered once with the Application, and both registration and the listener
 * list are guarded by that instance's lock. isAppForeground seeds the state from the process
 * importance if no lifecycle event has been seen yet.
 */
package api.internal;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.common.util.PlatformVersion;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    public static final ForegroundTracker INSTANCE = new ForegroundTracker();

    public final AtomicBoolean inBackground = new AtomicBoolean();
    public final AtomicBoolean wasForegrounded = new AtomicBoolean();
    public final ArrayList listeners = new ArrayList();
    public boolean registered = false;

    public static void register(Application application) {
        ForegroundTracker tracker = INSTANCE;
        synchronized (tracker) {
            if (!tracker.registered) {
                application.registerActivityLifecycleCallbacks(tracker);
                application.registerComponentCallbacks(tracker);
                tracker.registered = true;
            }
        }
    }

    public static ForegroundTracker getInstance() {
        return INSTANCE;
    }

    public void addListener(ForegroundListener listener) {
        synchronized (INSTANCE) {
            listeners.add(listener);
        }
    }

    public final void notifyListeners(boolean inForeground) {
        synchronized (INSTANCE) {
            // Listeners run while the lock is held, so they block concurrent addListener calls
            // until notification ends.
            Iterator<ForegroundListener> iter = listeners.iterator();
            while (iter.hasNext()) {
                iter.next().onForegroundChanged(inForeground);
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // compareAndSet lets only the call that actually leaves the background state notify, so
        // repeated creates or resumes send nothing.
        boolean wasBackground = this.inBackground.compareAndSet(true, false);
        this.wasForegrounded.set(true);
        if (wasBackground) {
            notifyListeners(false);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Do nothing.
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Do nothing.
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        boolean wasBackground = this.inBackground.compareAndSet(true, false);
        this.wasForegrounded.set(true);
        if (wasBackground) {
            notifyListeners(false);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Do nothing.
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Do nothing.
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Do nothing.
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) { }

    @Override
    public final void onLowMemory() { }

    @Override
    public final void onTrimMemory(int level) {
        // 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN; other levels are ignored, and the
        // compareAndSet yields one notification per transition.
        if (level == 20 && this.inBackground.compareAndSet(false, true)) {
            this.wasForegrounded.set(true);
            notifyListeners(true);
        }
    }

    public boolean isInBackground() {
        return this.inBackground.get();
    }

    public boolean isAppForeground(boolean useDefault) {
        // The process importance is consulted only before any lifecycle event has set
        // wasForegrounded; getAndSet ensures a single caller seeds the state, and an importance
        // above 100 (IMPORTANCE_FOREGROUND) marks it as background. Before Jelly Bean, the
        // caller's default is returned unchanged.
        if (!this.wasForegrounded.get()) {
            if (!PlatformVersion.isAtLeastJellyBean()) {
                return useDefault;
            } else {
                ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(info);
                if (!this.wasForegrounded.getAndSet(true) && info.importance > 100) {
                    this.inBackground.set(true);
                }
            }
        }
        // The value returned is the background flag.
        return isInBackground();
    }

    public interface ForegroundListener {
        void onForegroundChanged(boolean isInForeground);
    }
}
