/*
 * Holds a set of state listeners and keeps a broadcast receiver registered only while that set is
 * non-empty. notifyListeners passes a value to every listener, and subclasses supply onReceive.
 */
package app.update.internal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

import com.google.android.play.core.appupdate.internal.zzm;
import com.google.android.play.core.appupdate.internal.zzz;
import com.google.android.play.core.listener.StateUpdatedListener;

public abstract class ListenerRegistry {
    public final Context context;
    public final IntentFilter filter;
    public final zzm logger;
    public final Set listeners = new HashSet();

    public InstallReceiver receiver = null;
    public volatile boolean registered = false;

    public ListenerRegistry(zzm playCoreLogger, IntentFilter intentFilter, Context context) {
        this.logger = playCoreLogger;
        this.filter = intentFilter;
        this.context = zzz.zza(context);
    }

    public abstract void onReceive(Context context, Intent intent);

    public final synchronized void notifyListeners(Object obj) {
        Set<StateUpdatedListener> hashSet;
        // Iterating over a copy lets a listener change the set from inside its callback without a
        // ConcurrentModificationException, and because the lock is reentrant, such calls made on
        // this thread succeed.
        hashSet = new HashSet(this.listeners);
        for (StateUpdatedListener listener : hashSet) {
            listener.onStateUpdate(obj);
        }
    }

    public final synchronized void registerListener(StateUpdatedListener listener) {
        this.logger.zza("registerListener", new Object[0]);
        Preconditions2.checkNotNull(listener, "Registered Play Core listener should not be null.");
        this.listeners.add(listener);
        updateRegistration();
    }

    /**
     * This method takes no lock of its own, so callers should hold this object's lock, as
     * registerListener does. The null check on receiver keeps it from being registered twice.
     */
    public final void updateRegistration() {
        if (!this.listeners.isEmpty() && this.receiver == null) {
            this.receiver = new InstallReceiver(this, null);
            if (Build.VERSION.SDK_INT >= 33) {
                // 2 = Context.RECEIVER_EXPORTED
                this.context.registerReceiver(this.receiver, this.filter, 2);
            } else {
                this.context.registerReceiver(this.receiver, this.filter);
            }
        }
        // This check runs after the add check, so an empty set with a live receiver unregisters it
        // and resets the field, which lets a later listener register it again.
        if (this.listeners.isEmpty() && this.receiver != null) {
            this.context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }
}
