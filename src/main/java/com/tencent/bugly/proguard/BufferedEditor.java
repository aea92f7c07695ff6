/*
 * Buffers string key-value writes in an in-memory map and sends them to a KvStore, either at once
 * through commit or after a 500 ms delay through apply. putString, putDouble and putStringList all
 * turn their value into a string and pass it to putInternal. putInternal ignores empty keys,
 * creates the map on first use and stores null as an empty string. The scheduled flag allows at
 * most one delayed flush to be queued, and it is also the lock used when the map is first created.
 */
package com.tencent.bugly.proguard;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BufferedEditor implements KeyboardHelper {

    public final KvStore store;
    public final AtomicBoolean scheduled = new AtomicBoolean(false);
    /**
     * Stays null until the first accepted put, and commit and apply treat null as nothing to
     * write.
     */
    public ConcurrentHashMap pending = null;

    public BufferedEditor(KvStore store) {
        this.store = store;
    }

    @Override
    public final void putString(String key, String value) {
        putInternal(key, value);
    }

    @Override
    public final void apply() {
        // Coalesces pending writes into a single commit after a short delay.
        if (this.pending != null && !this.pending.isEmpty() && this.scheduled.compareAndSet(false, true)) {
            // compareAndSet lets only one delayed task be queued at a time, however often apply is
            // called. The flag is cleared only after commit returns, so calls made while a task is
            // pending add no second task.
            TaskScheduler.schedule(new Runnable() {
                @Override
                public final void run() {
                    BufferedEditor.this.commit();
                    BufferedEditor.this.scheduled.set(false);
                }
            }, 500L);
        }
    }

    @Override
    public final void commit() {
        // Written entries are removed from the buffer only when the store reports success; a null
        // store or a failed write keeps the entries for a later commit.
        if (this.pending != null && !this.pending.isEmpty()) {
            // The copy is what gets written, so entries added to pending during the write are kept
            // and are not dropped by the clean-up below.
            ConcurrentHashMap snapshot = new ConcurrentHashMap(this.pending);
            if (this.store != null ? this.store.write(snapshot) : false) {
                for (Object entry : snapshot.entrySet()) {
                    Map.Entry written = (Map.Entry) entry;
                    // The two-argument remove deletes an entry only if its value is unchanged. For
                    // example, if "a" was written as "1" while put("a", "2") arrived, "a" = "2"
                    // stays pending for the next commit.
                    this.pending.remove(written.getKey(), written.getValue());
                }
            }
        }
    }

    @Override
    public final void putDouble(String key, double value) {
        putInternal(key, Double.toString(value));
    }

    @Override
    public final void putStringList(String key, List value) {
        putInternal(key, StringListCodec.join(value));
    }

    public final void putInternal(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (this.pending == null) {
            // The null check is repeated under the lock, so when two first puts race, only one
            // thread creates the map.
            synchronized (this.scheduled) {
                if (this.pending == null) {
                    this.pending = new ConcurrentHashMap();
                }
            }
        }
        if (value != null) {
            this.pending.put(key, value);
        } else {
            // ConcurrentHashMap rejects null values, so a null value is buffered as an empty
            // string.
            this.pending.put(key, "");
        }
    }
}
