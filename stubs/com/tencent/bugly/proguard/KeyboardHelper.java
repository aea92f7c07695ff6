/*
 * Stand-in for RMonitor's key-value editor interface (Bugly Pro / RMonitor), which no registry
 * serves; BufferedEditor implements it.
 */
package com.tencent.bugly.proguard;

import java.util.List;

public interface KeyboardHelper {
    void putString(String key, String value);

    void putDouble(String key, double value);

    void putStringList(String key, List value);

    void apply();

    void commit();
}
