/*
 * Stand-in for RMonitor's big-bitmap listener registry (Bugly Pro / RMonitor), which no registry
 * serves.
 */
package com.tencent.bugly.proguard;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public static final ListenerRegistry instance = new ListenerRegistry();

    private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    public void register(Object listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    public Collection<Object> getListeners() {
        return listeners;
    }
}
