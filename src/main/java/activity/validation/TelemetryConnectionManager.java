/*
 * Keeps a map from each zzo config to one ServiceConnectionHolder, so clients that bind with equal
 * configs share a holder. bindService and unbindService add and remove clients under the map's
 * lock. When the last client leaves, a delayed message 0 releases the binding unless a new client
 * arrives first. Message 1 makes a holder that is still in state 3 report a disconnect to its
 * clients. The static accessors hand out the handler, tracker, context, lock and timeout.
 */
package activity.validation;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.internal.zzo;
import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * Shares one service binding per connection config between clients and gives up on a binding
 * that does not connect within the bind timeout (the role of Play services' client supervisor).
 */
public final class TelemetryConnectionManager implements Handler.Callback {
    /**
     * Guarded by its own monitor; getLock returns this map, so any code that locks it excludes
     * bindService, unbindService and handleMessage.
     */
    public final HashMap<zzo, ServiceConnectionHolder> connections = new HashMap<>();
    public final Context context;
    public final Handler handler;
    public final ConnectionTracker connectionTracker = ConnectionTracker.getInstance();
    /**
     * Used here as the delay, in milliseconds, between the last client leaving and message 0
     * releasing the binding.
     */
    public final long bindTimeout = 5000L;

    public TelemetryConnectionManager(Context context, Looper looper) {
        // Holds the application context, so the manager does not keep a passed-in activity alive.
        this.context = context.getApplicationContext();
        // Messages posted here are handled by handleMessage on the given looper's thread.
        this.handler = new Handler(looper, this);
    }

    /** Adds the connection to the shared binding of the config, binding first if needed. */
    public final boolean bindService(zzo config, android.content.ServiceConnection connection, String tag, Executor executor) {
        synchronized (connections) {
            ServiceConnectionHolder holder = connections.get(config);
            if (holder == null) {
                holder = new ServiceConnectionHolder(this, config);
                holder.addConnection(connection, connection, tag);
                holder.bind(tag, executor);
                connections.put(config, holder);
            } else {
                // Cancels a release that unbindService queued for this config, so a client that
                // returns within the delay reuses the live binding.
                handler.removeMessages(0, config);
                if (holder.containsConnection(connection)) {
                    throw new IllegalStateException("Trying to bind a GmsServiceConnection that was already connected before.  config=" + config);
                }
                holder.addConnection(connection, connection, tag);
                int state = holder.getConnectionState();
                // State 1 gives the new client the holder's component and binder at once, and
                // state 2 binds again; in any other state the client is only added.
                if (state == 1) {
                    connection.onServiceConnected(holder.getComponentName(), holder.getBinder());
                } else if (state == 2) {
                    holder.bind(tag, executor);
                }
            }
            return holder.isBound();
        }
    }

    /** Removes the connection; the shared binding is released shortly after its last user leaves. */
    public final void unbindService(zzo config, android.content.ServiceConnection connection, String tag) {
        synchronized (connections) {
            ServiceConnectionHolder holder = connections.get(config);
            if (holder == null) {
                throw new IllegalStateException("Nonexistent connection status for service config: " + config);
            }
            if (!holder.containsConnection(connection)) {
                throw new IllegalStateException("Trying to unbind a GmsServiceConnection  that was not bound before.  config=" + config);
            }
            holder.removeConnection(connection, tag);
            // Only the last client to leave schedules message 0, and the config is its object so
            // that removeMessages in bindService can cancel it.
            if (holder.isEmpty()) {
                handler.sendMessageDelayed(handler.obtainMessage(0, config), bindTimeout);
            }
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            // The last user left: release the shared binding.
            synchronized (connections) {
                zzo config = (zzo) msg.obj;
                ServiceConnectionHolder holder = connections.get(config);
                // Emptiness is checked again under the lock, because a client may have bound after
                // the delay started.
                if (holder != null && holder.isEmpty()) {
                    if (holder.isBound()) {
                        holder.unbind("GmsClientSupervisor");
                    }
                    // The holder is dropped even when it is not bound, so the next bindService
                    // creates a fresh one.
                    connections.remove(config);
                }
            }
            return true;
        }
        if (msg.what == 1) {
            // The bind timed out: report the service as disconnected to everyone waiting.
            synchronized (connections) {
                zzo config = (zzo) msg.obj;
                ServiceConnectionHolder holder = connections.get(config);
                if (holder != null && holder.getConnectionState() == 3) {
                    ComponentName name = holder.getComponentName();
                    // The disconnect name falls back from the holder's component to config.zza()
                    // and then to a name built from config.zzc(); when both are null it is
                    // ComponentName("", "unknown").
                    if (name == null) {
                        name = config.zza();
                    }
                    if (name == null) {
                        name = new ComponentName(config.zzc() == null ? "" : config.zzc(), "unknown");
                    }
                    holder.onServiceDisconnected(name);
                }
            }
            return true;
        }
        // Other message codes return false, so Handler passes them to its own handleMessage.
        return false;
    }

    public static Handler getHandler(TelemetryConnectionManager manager) {
        return manager.handler;
    }

    public static ConnectionTracker getConnectionTracker(TelemetryConnectionManager manager) {
        return manager.connectionTracker;
    }

    public static Context getContext(TelemetryConnectionManager manager) {
        return manager.context;
    }

    public static Object getLock(TelemetryConnectionManager manager) {
        return manager.connections;
    }

    public static long getBindTimeout(TelemetryConnectionManager manager) {
        return manager.bindTimeout;
    }
}
