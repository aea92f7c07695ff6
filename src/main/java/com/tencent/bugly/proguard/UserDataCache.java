/*
 * Keeps user-supplied data in memory by key group: strings, doubles, tag lists and preset lists,
 * plus a free-form string cache. Each put method checks the key against its allowed key array,
 * stores the value, then writes it through the optional editor and bumps changeCount via
 * notifyChanged. Lists are CopyOnWriteArrayLists reached through getOrCreateList and capped at 30
 * distinct entries. The toJson family turns current contents into JSONObjects and returns null
 * when there is nothing to export.
 */
package com.tencent.bugly.proguard;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserDataCache implements UserDataFields.JsonStorable, UserDataFields.UserDataType {

    /**
     * Keys accepted for the preset lists; toTopLevelJson reads only the first two.
     */
    public static final String[] ALLOWED_KEYS = {"a11", "a12", "a13"};
    public final StringStore stringStore;
    public final StringStore cacheStore;
    public final ConcurrentHashMap<String, Double> doubleValues;
    public final ConcurrentHashMap<String, CopyOnWriteArrayList<String>> customLists;
    public final ConcurrentHashMap<String, CopyOnWriteArrayList<String>> presetLists;
    /**
     * Counts successful writes; it rises once per notifyChanged call.
     */
    public long changeCount;
    public final CopyOnWriteArraySet<Object> listeners;
    /**
     * When null, writes stay in memory only and nothing is persisted.
     */
    public KvEditor editor;


    public UserDataCache() {
        this.changeCount = 0L;
        this.editor = null;
        this.doubleValues = new ConcurrentHashMap(10);
        this.customLists = new ConcurrentHashMap(10);
        this.presetLists = new ConcurrentHashMap(ALLOWED_KEYS.length);
        // The longest key in STRING_KEYS plus one, together with the number of those keys, sizes
        // stringStore.
        int maxKeyLen = 0;
        String[] keys = STRING_KEYS;
        int keyCount = keys.length;

        for (int index = 0; index < keyCount; ++index) {
            String key = keys[index];
            maxKeyLen = Math.max(key.length(), maxKeyLen);
        }

        this.stringStore = new StringStore(maxKeyLen + 1, STRING_KEYS.length);
        // cacheStore takes fixed arguments rather than ones derived from a key array.
        this.cacheStore = new StringStore(200, 100);
        this.listeners = new CopyOnWriteArraySet();
    }

    /**
     * Returns null rather than an empty array for null or empty input, which lets callers skip
     * empty lists when building JSON.
     */
    public static JSONArray toJsonArray(List<String> items) {
        if (items != null && !items.isEmpty()) {
            JSONArray arr = new JSONArray();
            for(String item : items) {
                arr.put(item);
            }
            return arr;
        } else {
            return null;
        }
    }

    /**
     * Rejects null, empty and over-long values; a 1024-character string passes, a 1025-character
     * one does not.
     */
    public static boolean isInvalidString(String value) {
        return value == null || value.isEmpty() || value.length() > 1024;
    }

    /**
     * Null or empty lists are not copied, and each kept list is a new CopyOnWriteArrayList, so
     * adding to or removing from either side leaves the other unchanged.
     */
    public static void copyLists(ConcurrentHashMap<String, CopyOnWriteArrayList<String>> src, ConcurrentHashMap<String, CopyOnWriteArrayList<String>> dst) {
        for(String key : src.keySet()) {
            CopyOnWriteArrayList<String> lst = (CopyOnWriteArrayList)src.get(key);
            if (lst != null && !lst.isEmpty()) {
                dst.put(key, new CopyOnWriteArrayList(lst));
            }
        }
    }


    /**
     * Each list becomes a JSON array under its own key; empty lists are left out, and an existing
     * key in json is overwritten.
     */
    public static void putLists(JSONObject json, ConcurrentHashMap<String, CopyOnWriteArrayList<String>> srcLists) throws JSONException {
        for(Map.Entry<String, CopyOnWriteArrayList<String>> entry : srcLists.entrySet()) {
            String key = entry.getKey();
            JSONArray jsonArray = toJsonArray(entry.getValue());
            if (jsonArray != null) {
                json.put(key, jsonArray);
            }
        }
    }

    /**
     * TAG_KEYS is checked before ALLOWED_KEYS, so a key in both maps to customLists. For a key in
     * neither, a new empty list is returned but never stored, so nothing added to it is kept in
     * this cache.
     */
    public List getOrCreateList(String key) {
        ConcurrentHashMap<String, CopyOnWriteArrayList<String>> main = null;
        if (UserDataKeyUtil.contains(TAG_KEYS, key)) {
            main = this.customLists;
        } else if (UserDataKeyUtil.contains(ALLOWED_KEYS, key)) {
            main = this.presetLists;
        }

        CopyOnWriteArrayList list = null;
        if (main != null) {
            list = (CopyOnWriteArrayList)main.get(key);
        }

        if (list == null) {
            list = new CopyOnWriteArrayList();
            if (main != null) {
                main.put(key, list);
            }
        }

        return list;
    }

    public void persistList(String key, List list) {
        // Persistence is skipped without an editor, but notifyChanged still runs and changeCount
        // still rises.
        if (editor != null) {
            editor.writeList(key, list);
            editor.apply();
        }

        notifyChanged();
    }

    public void notifyChanged() {
        // The count rises before the listener walk, so it is bumped even if iterating throws.
        ++changeCount;
        try {
            Iterator iterator = listeners.iterator();

            // Walks the registered listeners without calling them.
            while (iterator.hasNext()) {
                iterator.next();
            }
        } catch (Throwable ignored) {
        }

    }

    public void saveString(String key, String value) {
        if (editor != null) {
            editor.writeString(key, value);
            editor.apply();
        }

        notifyChanged();
    }


    public boolean putDouble(String key, double value) {
        boolean success = false;
        // Keys outside DOUBLE_KEYS are rejected with no write and no notification.
        if (UserDataKeyUtil.contains(DOUBLE_KEYS, key)) {
            doubleValues.put(key, value);
            success = true;
        }

        if (success && editor != null) {
            editor.writeDouble(key, value);
            editor.apply();
        }

        if (success) {
            notifyChanged();
        }

        return success;
    }

    public boolean putString(String key, String value) {
        boolean success = false;
        if (UserDataKeyUtil.contains(STRING_KEYS, key)) {
            // The normalized value, not the raw one, is both stored and persisted.
            value = UserDataKeyUtil.normalize(value);
            stringStore.put(key, value);
            success = true;
        }

        if (success) {
            saveString(key, value);
        }

        return success;
    }

    public boolean putCacheString(String key, String value) {
        boolean success = false;
        // Acceptance is decided by cacheStore.put alone, with no key check here.
        success = cacheStore.put(key, value);

        if (success) {
            // Persisted under a prefixed key, so key "city" is written as "user_data_city".
            saveString("user_data_" + key, value);
        }

        return success;
    }

    public boolean addTagValue(String key, String value) {
        boolean success = false;
        if (isInvalidString(value)) {
            return false;
        } else {
            List list = null;
            // Only keys in TAG_KEYS qualify; a value already present, or a list already holding 30
            // entries, leaves the list unchanged and returns false.
            if (UserDataKeyUtil.contains(TAG_KEYS, key)) {
                list = getOrCreateList(key);
                if (!list.contains(value) && list.size() < 30) {
                    list.add(value);
                    success = true;
                }
            }

            if (success) {
                persistList(key, list);
            }

            return success;
        }
    }

    public boolean addListItem(String key, String value) {
        boolean success = false;
        if (!isInvalidString(value)) {
            List list = null;
            // Same rules as addTagValue but for ALLOWED_KEYS, so the item lands in presetLists.
            if (UserDataKeyUtil.contains(ALLOWED_KEYS, key)) {
                list = getOrCreateList(key);
                if (!list.contains(value) && list.size() < 30) {
                    list.add(value);
                    success = true;
                }
            }

            if (success) {
                persistList(key, list);
            }
        }

        return success;
    }

    public boolean clearList(String key) {
        boolean success = false;
        List list = null;
        if (UserDataKeyUtil.contains(ALLOWED_KEYS, key)) {
            list = (List) presetLists.get(key);
            // Clearing a missing or already empty list returns false and triggers no write;
            // otherwise the now-empty list is persisted.
            if (list != null && !list.isEmpty()) {
                list.clear();
                success = true;
            }
        }

        if (success) {
            persistList(key, list);
        }

        return success;
    }

    public List getList(String key) {
        List list = null;
        if (UserDataKeyUtil.contains(ALLOWED_KEYS, key)) {
            list = (List) presetLists.get(key);
        }

        // Returns a read-only view: later changes to the backing list show through it, and keys
        // without a list get EMPTY_LIST.
        return Collections.unmodifiableList((List) (list != null ? list : EMPTY_LIST));
    }


    /**
     * Sections are added in the order strings, doubles, tag lists, preset lists, so on a key clash
     * the later one wins; cacheStore is not included. Any exception ends the build and whatever
     * was assembled so far, possibly null, is returned.
     */
    public JSONObject toJson() {
        JSONObject json = null;

        try {
            if (!stringStore.entries.isEmpty()) {
                json = stringStore.toJsonObject();
            }

            if (!doubleValues.isEmpty()) {
                if (json == null) {
                    json = new JSONObject();
                }

                putDoubles(json);
            }

            if (!customLists.isEmpty()) {
                if (json == null) {
                    json = new JSONObject();
                }

                putLists(json, customLists);
            }

            if (!presetLists.isEmpty()) {
                if (json == null) {
                    json = new JSONObject();
                }

                putLists(json, presetLists);
            }
        } catch (Throwable ignored) {
        }

        return json;
    }

    public JSONObject toTopLevelJson() {
        JSONObject json = null;

        try {
            // Only a11 and a12 are exported here; a13 is left out even when present, and the
            // result is null when both are absent or empty.
            JSONArray a11 = toJsonArray((List) presetLists.get("a11"));
            JSONArray a12 = toJsonArray((List) presetLists.get("a12"));
            if (a11 != null || a12 != null) {
                json = new JSONObject();
                if (a11 != null) {
                    json.put("a11", a11);
                }

                if (a12 != null) {
                    json.put("a12", a12);
                }
            }
        } catch (Throwable ignored) {
        }

        return json;
    }

    public JSONObject toPresetJson() {
        JSONObject json = null;

        try {
            // The empty-map check gives null, but a map holding only cleared lists yields an empty
            // JSONObject, since putLists skips empty lists.
            if (!presetLists.isEmpty()) {
                json = new JSONObject();
                putLists(json, presetLists);
            }
        } catch (Throwable ignored) {
        }

        return json;
    }

    public JSONObject getCacheJson() {
        JSONObject json = null;

        try {
            json = cacheStore.toJsonObject();
        } catch (Throwable ignored) {
        }

        return json;
    }

    public boolean isEmpty() {
        // Unlike toJson, this also counts cacheStore contents.
        return doubleValues.isEmpty() && stringStore.entries.isEmpty() && cacheStore.entries.isEmpty() && customLists.isEmpty() && presetLists.isEmpty();
    }

    public UserDataCache copy() {
        // The copy gets its own stores and lists but not the editor, listeners or changeCount, so
        // writes to it are never persisted.
        UserDataCache copy = new UserDataCache();
        copy.doubleValues.putAll(doubleValues);
        copy.stringStore.putAll(stringStore);
        copy.cacheStore.putAll(cacheStore);
        copyLists(customLists, copy.customLists);
        copyLists(presetLists, copy.presetLists);
        return copy;
    }

    @Override
    public final Object clone() {
        return this.copy();
    }

    public void putDoubles(JSONObject json) throws JSONException {
        // Writes each double under its own key into json, replacing any value already there for
        // that key.
        for(Map.Entry<String, Double> entry : doubleValues.entrySet()) {
            String key = entry.getKey();
            Double value = entry.getValue();
            if (value != null) {
                json.put(key, value);
            }
        }
    }

}
