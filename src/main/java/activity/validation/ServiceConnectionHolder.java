/*
 * Holds one service binding for a connection key on behalf of TelemetryConnectionManager and
 * passes its connect and disconnect callbacks on to the ServiceConnections registered in it. bind
 * sets the state to binding and requests the bind through the owner's connection tracker. On
 * success it posts a delayed handler message keyed by the connection key, which connect,
 * disconnect and unbind remove. The callbacks run under the owner's lock, store the binder and
 * component name, notify every registered connection and then set the state. Callers manage
 * connections through addConnection and removeConnection, and isEmpty reports when none remain.
 */
package activity.validation;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import com.google.android.gms.common.internal.zzo;
import com.google.android.gms.common.util.PlatformVersion;

public final class ServiceConnectionHolder implements ServiceConnection, ConnectionListener {
    /**
     * Null until onServiceConnected, and reset to null on disconnect or binding death.
     */
    public IBinder binder;
    /**
     * Result of the last bind attempt; unbind sets it back to false.
     */
    public boolean bound;
    public ComponentName componentName;
    public final zzo connectionKey;
    /**
     * Maps each registered connection to the connection that receives forwarded callbacks; lookup
     * and removal use the key, while callbacks go to the values.
     */
    public final Map pendingConnections = new HashMap();
    // 1 = connected, 2 = disconnected, 3 = binding.
    public int connectionState = 2;
    public final TelemetryConnectionManager owner;

    public ServiceConnectionHolder(TelemetryConnectionManager owner, zzo connectionSpec) {
        this.owner = owner;
        this.connectionKey = connectionSpec;
    }

    /**
     * Removes the pending delayed message for this key, unbinds through the owner's tracker and
     * returns the state to disconnected.
     */
    public final void unbind(String tag) {
        TelemetryConnectionManager.getHandler(this.owner).removeMessages(1, this.connectionKey);
        TelemetryConnectionManager.getConnectionTracker(this.owner).unbindService(TelemetryConnectionManager.getContext(this.owner), this);
        this.bound = false;
        this.connectionState = 2;
    }

    public final void addConnection(ServiceConnection serviceConnection, ServiceConnection serviceConnection2, String tag) {
        this.pendingConnections.put(serviceConnection, serviceConnection2);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // The owner's lock guards the binder, the component name and the map while callbacks are
        // forwarded.
        synchronized (TelemetryConnectionManager.getLock(this.owner)) {
            TelemetryConnectionManager.getHandler(this.owner).removeMessages(1, this.connectionKey);
            this.binder = binder;
            this.componentName = name;
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) this.pendingConnections.values()) {
                serviceConnection.onServiceConnected(name, binder);
            }
            // The state becomes connected only after every registered connection has been
            // notified.
            this.connectionState = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        synchronized (TelemetryConnectionManager.getLock(this.owner)) {
            TelemetryConnectionManager.getHandler(this.owner).removeMessages(1, this.connectionKey);
            this.binder = null;
            this.componentName = name;
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) this.pendingConnections.values()) {
                serviceConnection.onServiceDisconnected(name);
            }
            this.connectionState = 2;
        }
    }

    public final int getConnectionState() {
        return this.connectionState;
    }

    public final void removeConnection(ServiceConnection serviceConnection, String tag) {
        this.pendingConnections.remove(serviceConnection);
    }

    public final void bind(String tag, Executor executor) {
        boolean bindSucceeded;
        this.connectionState = 3;
        // The current VM policy is saved so the finally block can restore it whether the bind
        // succeeds, fails or throws.
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        if (PlatformVersion.isAtLeastS()) {
            // Lets the bind intent pass StrictMode's unsafe intent launch check.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
        }
        try {
            bindSucceeded = TelemetryConnectionManager.getConnectionTracker(this.owner).zza(TelemetryConnectionManager.getContext(this.owner), tag, this.connectionKey.zzb(TelemetryConnectionManager.getContext(this.owner)), this, 4225, executor);
            this.bound = bindSucceeded;
            if (bindSucceeded) {
                // Delayed message that is removed once the service connects or disconnects.
                Message obtainMessage = TelemetryConnectionManager.getHandler(this.owner).obtainMessage(1, this.connectionKey);
                TelemetryConnectionManager.getHandler(this.owner).sendMessageDelayed(obtainMessage, TelemetryConnectionManager.getBindTimeout(this.owner));
            } else {
                // On failure the state returns to disconnected and the binding is released; an
                // IllegalArgumentException from unbinding is ignored.
                this.connectionState = 2;
                try {
                    TelemetryConnectionManager.getConnectionTracker(this.owner).unbindService(TelemetryConnectionManager.getContext(this.owner), this);
                } catch (IllegalArgumentException ignored) {
                }
            }
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    public final boolean isBound() {
        return this.bound;
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    public final boolean containsConnection(ServiceConnection serviceConnection) {
        return this.pendingConnections.containsKey(serviceConnection);
    }

    public final boolean isEmpty() {
        return this.pendingConnections.isEmpty();
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        onServiceDisconnected(name);
    }
}
