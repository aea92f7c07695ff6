/*
 * Static shortcuts that look up named items in the ConfigManager singleton and cast their value
 * fields to the expected types.
 */
package com.tencent.bugly.proguard;

/**
 * 方便获取配置信息的Helper
 */
public abstract class ConfigHelper {

	public static ConfigItem getJavaMemoryCeiling() {
		return ConfigManager.getInstance().getConfigItem("java_memory_ceiling_hprof");
	}

	public static ActivityLeakItem getActivityLeak() {
		return (ActivityLeakItem) ConfigManager.getInstance().getConfigItem("activity_leak").value;
	}

	public static ConfigEntry getMemoryCeilingSetting() {
		// Reads the same item as getJavaMemoryCeiling.
		return (ConfigEntry) getJavaMemoryCeiling().value;
	}
}
