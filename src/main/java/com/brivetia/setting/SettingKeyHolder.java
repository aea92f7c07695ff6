/*
 * Exposes a setting key produced by PackageUtils.getKey, wrapped in an OwnerLazy that is built
 * when the class loads. getSettingKey reads the lazy's value and casts it to String.
 */
package com.brivetia.setting;

import com.brivetia.utils.PackageUtils;

import kotlin.u3007Ooo_2;

import lazy.OwnerLazy;

public final class SettingKeyHolder {
    public static final SettingKeyHolder INSTANCE = new SettingKeyHolder();

    // 首次访问时计算并缓存
    public static final OwnerLazy settingKeyLazy = u3007Ooo_2.〇Ooo(() -> computeDefaultSettingKey());

    public static final String computeDefaultSettingKey() {
        return PackageUtils.getKey(PackageUtils.INSTANCE, null, 1, null);
    }

    public final String getSettingKey() {
        return (String) settingKeyLazy.getValue();
    }
}
