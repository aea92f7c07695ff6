/*
 * Holds whether reports are sent with JSON, starting from the static default. fromJson changes it
 * only when the report_with_json key is present.
 */
package com.tencent.bugly.proguard;

import org.json.JSONObject;

public final class JsonReportConfig extends ReportConfig {

    public static boolean defaultWithJson = true;
    public boolean reportWithJson = defaultWithJson;

    @Override
    public final void fromJson(JSONObject json) {
        if (json.has("report_with_json")) {
            this.reportWithJson = json.optBoolean("report_with_json", defaultWithJson);
        }
    }
}
