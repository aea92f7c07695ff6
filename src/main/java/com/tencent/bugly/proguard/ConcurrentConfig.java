/*
 * Read-only view of a string-keyed configuration copied from a map at construction; each typed
 * getter goes through lookup, which yields null for an empty key or a missing value, and then
 * applies its own default.
 */
package com.tencent.bugly.proguard;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentConfig implements ConfigSource {
    public ConcurrentHashMap properties;

    public ConcurrentConfig(Map defaults) {
        // A null or empty map leaves properties null, so every getter falls back and getKeys
        // returns null; a null key or value in the map would make ConcurrentHashMap throw.
        if (defaults != null && !defaults.isEmpty()) {
            properties = new ConcurrentHashMap();
            Iterator<Map.Entry> entryIterator = defaults.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry entry = entryIterator.next();
                properties.put(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public final List getStringList(String key) {
        String value = lookup(key);
        if (value == null) {
            return null;
        }
        return StringListCodec.split(value);
    }

    @Override
    public final String getString(String key, String defaultVal) {
        String value = lookup(key);
        return value == null ? defaultVal : value;
    }

    @Override
    public final double getDouble(String key) {
        String value = lookup(key);
        // Empty, missing or unparsable values all give 0.0, e.g. "1.5" gives 1.5 but "abc" gives
        // 0.0.
        if (TextUtils.isEmpty(value)) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value);
        } catch (Throwable ignored) {
            return 0.0;
        }
    }

    @Override
    public final Set  getKeys() {
        if (properties == null) {
            return null;
        }
        return properties.keySet();
    }

    public final String lookup(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return (properties != null ? (String) properties.get(key) : null);
    }
}
