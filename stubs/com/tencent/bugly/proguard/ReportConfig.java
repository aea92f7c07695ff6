// Stands in for Bugly (RMonitor)'s obfuscated report-config base class in com.tencent.bugly.proguard
// (absent from the tree; JsonReportConfig extends it): a config that reads its values from the
// JSON the config server sends.
package com.tencent.bugly.proguard;

import org.json.JSONObject;

public abstract class ReportConfig {
    public abstract void fromJson(JSONObject json);
}
