/*
 * Carries a wake lock's flags, binder and tag as a queue item, adding only flags to the base JSON.
 */
package com.tencent.bugly.proguard;

import android.os.IBinder;

import org.json.JSONObject;

public final class WakeLockInfo extends QueueItem {
    public int flags;
    public IBinder binder;
    public String tag;

    public WakeLockInfo() {
    }

    @Override
    public final JSONObject buildJson(long time) {
        JSONObject jo = super.buildJson(time);

        // A failed put is logged and the base JSON is still returned.
        try {
            jo.put("flags", this.flags);
        } catch (Throwable e) {
            LogManager.logger.error("WakeLockInfo", e);
        }

        return jo;
    }
}
