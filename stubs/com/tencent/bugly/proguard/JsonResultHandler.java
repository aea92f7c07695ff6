/*
 * Stand-in for RMonitor's JSON result handler (Bugly Pro / RMonitor), which no registry serves.
 */
package com.tencent.bugly.proguard;

import org.json.JSONObject;

public interface JsonResultHandler {
    void handle(JSONObject result);
}
