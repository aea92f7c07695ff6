/*
 * Stand-in for RMonitor's value-to-map converter base (Bugly Pro / RMonitor), which no registry
 * serves.
 */
package com.tencent.bugly.proguard;

import java.util.Map;

public abstract class TypeConverter {
    public abstract String getTypeName();

    public abstract Map convert(Object value);
}
