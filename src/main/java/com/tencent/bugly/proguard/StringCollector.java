/*
 * Keeps distinct non-empty strings in insertion order in a list that is safe for concurrent use.
 */
package com.tencent.bugly.proguard;

import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 字符串采集工具，会过滤掉空字符串和已采集过的相同值。
 */
public final class StringCollector {
    /**
     * Readers can iterate without locking, while each add copies the backing array.
     */
    public final CopyOnWriteArrayList<String> values = new CopyOnWriteArrayList<String>();

    public final void add(String str) {
        if (TextUtils.isEmpty(str) || values.contains(str)) {
            return;
        }
        values.add(str);
    }
}
