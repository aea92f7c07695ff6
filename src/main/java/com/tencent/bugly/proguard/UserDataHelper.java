/*
 * parseUserInfo sorts each key of a ConfigSource into a new UserDataCache according to which key
 * set contains it, while getInstance lazily builds one shared cache holding the JSON from
 * UserInfoManager's holder.
 */
package com.tencent.bugly.proguard;

import java.util.List;
import java.util.Set;

public abstract class UserDataHelper {

    public static UserDataCache cachedInfo;

    public static UserDataCache parseUserInfo(ConfigSource source) {
        // A null source or one with no keys yields null, not an empty cache.
        if (source == null) return null;

        Set<String> keys = source.getKeys();
        if (keys == null || keys.isEmpty()) return null;

        UserDataCache cache = new UserDataCache();

        // The else-if chain means a key in several sets is handled by the first match only; keys
        // matching none are dropped.
        for (String key : keys) {
            if (StrUtil.contains(UserDataFields.UserDataKeys.DOUBLE, key)) {
                cache.putDouble(key, source.getDouble(key));
            } else if (StrUtil.contains(UserDataFields.UserDataKeys.STRING, key)) {
                cache.putString(key, source.getString(key, ""));
            } else if (StrUtil.contains(UserDataFields.UserDataKeys.LIST, key)) {
                List<String> items = source.getList(key);
                if (items != null && !items.isEmpty()) {
                    // LIST keys use addTagValue per item, while ALLOWED_KEYS keys below use
                    // addListItem; null or empty lists add nothing.
                    for (String item : items) cache.addTagValue(key, item);
                }
            } else if (StrUtil.contains(UserDataCache.ALLOWED_KEYS, key)) {
                List<String> items = source.getList(key);
                if (items != null && !items.isEmpty()) {
                    for (String item : items) cache.addListItem(key, item);
                }
            } else if (key.startsWith("user_data_")) {
                // strip the "user_data_" prefix
                String cacheKey = key.substring(10);
                // For example "user_data_level" is stored as "level", read with "" as the default.
                cache.putCacheString(cacheKey, source.getString(key, ""));
            }
        }

        return cache;
    }

    public static UserDataCache getInstance() {
        // The outer test skips locking once the cache exists; the inner one stops two threads that
        // both saw null from each building one.
        if (cachedInfo == null) {
            synchronized (UserDataHelper.class) {
                if (cachedInfo == null) {
                    UserDataCache info = new UserDataCache();
                    info.json = UserInfoManager.Holder.getInstance().getJson();
                    cachedInfo = info;
                }
            }
        }
        return cachedInfo;
    }
}
