/*
 * Callers pass a SafeTask to execute, which posts a ConnectTask to a HandlerThread named after the
 * service. connect then runs the task at once, queues it in pendingTasks while a bind is in
 * progress, or starts bindService. Completion sources added with addCompletion stay in
 * completions, guarded by lock, until their tasks complete. When the binder dies, queued tasks get
 * an error and the remaining sources are failed. Package code reads and sets binding, service and
 * serviceConnection through the static accessors.
 */
package app.update.internal;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.play.core.appupdate.internal.zzm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.TaskCompletionSource;

/**
 * Binds to the Play update service, queues work until the binder arrives and releases the
 * binding when the last caller is done (the role of Play Core's service connection manager).
 */
public final class ConnectionManager {
    /**
     * Shared by every manager: there is one handler thread per name, started on the first
     * getHandler call for that name and kept in the map afterwards.
     */
    public static final Map<String, Handler> HANDLERS = new HashMap<>();

    public final Context context;
    public final zzm logger;
    public final String name;
    public final Intent intent;
    public final List<Runnable> pendingTasks = new ArrayList<>();
    /**
     * Guarded by lock; it holds only sources whose tasks have not yet completed.
     */
    public final Set<TaskCompletionSource> completions = new HashSet<>();
    public final Object lock = new Object();
    public final AtomicInteger connectionCount = new AtomicInteger(0);
    /**
     * Created once, so linkToDeath and unlinkToDeath register and remove the same recipient
     * object, as unlinking requires.
     */
    public final IBinder.DeathRecipient deathRecipient = this::onBinderDied;
    public boolean binding;
    public ServiceConnection serviceConnection;
    public IInterface service;

    public ConnectionManager(Context context, zzm logger, String name, Intent intent) {
        this.context = context;
        this.logger = logger;
        this.name = name;
        this.intent = intent;
    }

    /** Connects if needed, then runs the task on the service handler. */
    public final void execute(SafeTask task, TaskCompletionSource completion) {
        // Work for managers that share a name runs in order on that name's single handler thread.
        getHandler().post(new ConnectTask(this, task.getErrorCallback(), completion, task));
    }

    /** Marks one caller done; the binding is released once no caller is left. */
    public final void release(TaskCompletionSource completion) {
        synchronized (lock) {
            completions.remove(completion);
        }
        // The removal is done before DisconnectTask is posted, so it is finished by the time that
        // task runs.
        getHandler().post(new DisconnectTask(this));
    }

    public final Handler getHandler() {
        // Locking the static map stops two managers with the same name from starting two threads.
        synchronized (HANDLERS) {
            Handler handler = HANDLERS.get(name);
            if (handler == null) {
                HandlerThread thread = new HandlerThread(name, 10);
                thread.start();
                handler = new Handler(thread.getLooper());
                HANDLERS.put(name, handler);
            }
            return handler;
        }
    }

    public final void onBinderDied() {
        logger.zzd("reportBinderDeath");
        logger.zzd("%s : Binder has died.", name);
        // Every queued SafeTask gets a RemoteException that reads "<name> : Binder has died.";
        // other Runnables are dropped without running.
        for (Runnable task : pendingTasks) {
            if (task instanceof SafeTask) {
                ((SafeTask) task).reportError(new RemoteException(name + " : Binder has died."));
            }
        }
        pendingTasks.clear();
        synchronized (lock) {
            failCompletions();
        }
    }

    /**
     * Callers must hold lock, as onBinderDied and finishDisconnect do; clearing the set afterwards
     * means each source is failed only once here.
     */
    public final void failCompletions() {
        Iterator<TaskCompletionSource> iterator = completions.iterator();
        while (iterator.hasNext()) {
            iterator.next().trySetException(new RemoteException(name + " : Binder has died."));
        }
        completions.clear();
    }

    public static Object getLock(ConnectionManager manager) {
        return manager.lock;
    }

    /**
     * Once the source's task completes, the listener removes it under lock, so completions holds
     * only unfinished calls.
     */
    public static void addCompletion(ConnectionManager manager, TaskCompletionSource completion) {
        manager.completions.add(completion);
        completion.getTask().addOnCompleteListener(task -> {
            synchronized (manager.lock) {
                manager.completions.remove(completion);
            }
        });
    }

    public static AtomicInteger getConnectionCount(ConnectionManager manager) {
        return manager.connectionCount;
    }

    public static zzm getLogger(ConnectionManager manager) {
        return manager.logger;
    }

    public static void connect(ConnectionManager manager, SafeTask task) {
        // There are three cases: with no service and no bind in progress a bind starts, with a
        // bind in progress the task is queued, and with a connected service the task runs now on
        // the calling thread.
        if (manager.service == null && !manager.binding) {
            manager.logger.zzd("Initiate binding to the service.");
            // The task is queued before bindService, so a failed bind reports the error to it as
            // well.
            manager.pendingTasks.add(task);
            manager.serviceConnection = new ManagerServiceConnection(manager);
            // Set before bindService, so a second execute that arrives before the binder queues
            // its task instead of binding twice.
            manager.binding = true;
            if (!manager.context.bindService(manager.intent, manager.serviceConnection, Context.BIND_AUTO_CREATE)) {
                manager.logger.zzd("Failed to bind to the service.");
                // On failure the flag is cleared, so the next execute tries to bind again; every
                // queued task gets an IllegalStateException.
                manager.binding = false;
                for (Runnable pending : manager.pendingTasks) {
                    if (pending instanceof SafeTask) {
                        ((SafeTask) pending).reportError(new IllegalStateException("Failed to bind to the service."));
                    }
                }
                manager.pendingTasks.clear();
            }
        } else if (manager.binding) {
            manager.logger.zzd("Waiting to bind to the service.");
            manager.pendingTasks.add(task);
        } else {
            task.run();
        }
    }

    public static IInterface getService(ConnectionManager manager) {
        return manager.service;
    }

    public static Context getContext(ConnectionManager manager) {
        return manager.context;
    }

    public static ServiceConnection getServiceConnection(ConnectionManager manager) {
        return manager.serviceConnection;
    }

    public static void setBinding(ConnectionManager manager, boolean binding) {
        manager.binding = binding;
    }

    public static void setService(ConnectionManager manager, IInterface service) {
        manager.service = service;
    }

    public static void setConnection(ConnectionManager manager, ServiceConnection connection) {
        manager.serviceConnection = connection;
    }

    public static void finishDisconnect(ConnectionManager manager) {
        synchronized (manager.lock) {
            manager.failCompletions();
        }
    }

    public static List<Runnable> getPendingTasks(ConnectionManager manager) {
        return manager.pendingTasks;
    }

    public static void linkToDeath(ConnectionManager manager) {
        manager.logger.zzd("linkToDeath");
        try {
            // linkToDeath throws when the binder is already dead; the exception is only logged, so
            // no death notice will arrive for that binder.
            manager.service.asBinder().linkToDeath(manager.deathRecipient, 0);
        } catch (RemoteException e) {
            manager.logger.zzc(e, "linkToDeath failed");
        }
    }

    public static void unlinkToDeath(ConnectionManager manager) {
        manager.logger.zzd("unlinkToDeath");
        manager.service.asBinder().unlinkToDeath(manager.deathRecipient, 0);
    }
}
