/*
 * Stand-in for RMonitor's queued system-call record (Bugly Pro / RMonitor), which no registry
 * serves: an id and the time it was last touched.
 */
package com.tencent.bugly.proguard;

import org.json.JSONException;
import org.json.JSONObject;

public class QueueItem {
    private static int nextId;

    public final int id;
    public long time;

    public QueueItem() {
        synchronized (QueueItem.class) {
            id = ++nextId;
        }
        time = System.currentTimeMillis();
    }

    /** The item as JSON, with its id, its time and the given report time. */
    public JSONObject buildJson(long reportTime) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("id", id);
            jo.put("time", time);
            jo.put("report_time", reportTime);
        } catch (JSONException e) {
            LogManager.logger.error("QueueItem", e);
        }
        return jo;
    }
}
