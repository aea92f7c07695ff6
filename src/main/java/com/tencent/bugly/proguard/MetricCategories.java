/*
 * Turns a metric name into a category-prefixed key by looking it up in a static map from metric
 * names to categories, which is filled when first needed. A name with no category, or a lookup
 * that throws, falls back to the name itself, and null or empty input gives an empty string.
 */
package com.tencent.bugly.proguard;

import android.text.TextUtils;

import java.util.HashMap;

public abstract class MetricCategories {
    /**
     * Shared by all callers, and empty until resolveCategory is first called with a non-empty
     * name.
     */
    public static final HashMap categoryMap = new HashMap<>();

    public static String resolveCategory(String metric) {
        if (TextUtils.isEmpty(metric)) {
            return "";
        }
        try {
            HashMap hashMap = categoryMap;
            // Filled on first use
            if (hashMap.isEmpty()) {
                hashMap.put("looper_metric", "looper");
                hashMap.put("looper_metric", "looper");
                hashMap.put("looper_stack", "looper");
                hashMap.put("work_thread_lag", "looper");
                hashMap.put("java_memory_ceiling_hprof", "memory");
                hashMap.put("activity_leak", "memory");
                hashMap.put("big_bitmap", "memory");
                hashMap.put("fd_leak", "memory");
                hashMap.put("native_memory", "memory");
                hashMap.put("memory_quantile", "metric");
                hashMap.put("io", "io");
                hashMap.put("db", "db");
                hashMap.put("device", "device");
                hashMap.put("battery", "battery");
                hashMap.put("launch_metric", "launch");
                hashMap.put("traffic", "resource");
                hashMap.put("traffic_detail", "resource");
                hashMap.put("net_quality", "resource");
                hashMap.put("battery_metric", "resource");
                hashMap.put("battery_element", "resource");
                hashMap.put("battery_ele_metric", "resource");
                hashMap.put("page_launch", "launch");
            }
            // For example, "fd_leak" maps to "memory" and returns "memory-fd_leak".
            String str = (String) hashMap.get(metric);
            if (!TextUtils.isEmpty(str)) {
                return str + '-' + metric;
            }
        } catch (Throwable unused) {
        }
        // Reached for names missing from the map and after a swallowed Throwable.
        return metric;
    }
}
