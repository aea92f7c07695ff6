/*
 * Stand-in for RMonitor's configuration manager (Bugly Pro / RMonitor), which no registry serves:
 * one ConfigItem per plugin name, created on first request.
 */
package com.tencent.bugly.proguard;

import java.util.concurrent.ConcurrentHashMap;

public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private final ConcurrentHashMap<String, ConfigItem> items = new ConcurrentHashMap<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public ConfigItem getConfigItem(String name) {
        return items.computeIfAbsent(name, ConfigItem::new);
    }
}
