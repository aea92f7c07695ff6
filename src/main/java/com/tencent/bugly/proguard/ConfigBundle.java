/*
 * Bundles an enabled flag with this object's own SettingsBase and SettingsData instances, filled
 * from the given arguments rather than holding the caller's objects.
 */
package com.tencent.bugly.proguard;

/**
 * 持有传入 SettingsBase / SettingsData 的副本,不直接引用原对象。
 */
public final class ConfigBundle {

    public final boolean enabled;
    public final SettingsBase primary;
    public final SettingsData fallback;

    public ConfigBundle(SettingsBase primary, SettingsData fallback, boolean enabled) {
        this.enabled = enabled;
        this.primary = new SettingsBase();
        this.primary.copyFrom(primary);
        this.fallback = new SettingsData();
        // A null fallback leaves a fresh default SettingsData in place instead of failing.
        if (fallback != null) {
            this.fallback.first = fallback.first;
            this.fallback.second = fallback.second;
            this.fallback.third = fallback.third;
            this.fallback.fourth = fallback.fourth;
            this.fallback.fifth = fallback.fifth;
            this.fallback.sixth = fallback.sixth;
        }
    }

    /**
     * The default bundle is enabled and holds fresh default settings objects.
     */
    public ConfigBundle() {
        this.enabled = true;
        this.primary = new SettingsBase();
        this.fallback = new SettingsData();
    }
}
