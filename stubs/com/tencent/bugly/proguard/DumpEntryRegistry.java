/*
 * Stand-in for RMonitor's registry of dump file providers (Bugly Pro / RMonitor fd-leak monitor),
 * which no registry serves.
 */
package com.tencent.bugly.proguard;

import java.util.ArrayList;

public final class DumpEntryRegistry {
    public static final DumpEntryRegistry INSTANCE = new DumpEntryRegistry();

    private final ArrayList<DumpFile> entries = new ArrayList<>();

    public synchronized void register(DumpFile entry) {
        entries.add(entry);
    }

    public synchronized ArrayList<DumpFile> getEntries() {
        return new ArrayList<>(entries);
    }
}
