/*
 * Receives named long values, either alone or together with a size.
 */
package com.tencent.bugly.proguard;

public interface ResourceCallback {
    void onRecord(String name, long value);

    void onRecordSized(String name, long value, long size);
}
