/*
 * Stand-in for RMonitor's per-plugin configuration item (Bugly Pro / RMonitor), which no registry
 * serves: the plugin name with its settings object and value.
 */
package com.tencent.bugly.proguard;

public class ConfigItem {
    public final String name;
    public Object config;
    public Object value;

    public ConfigItem(String name) {
        this.name = name;
    }
}
