// Stands in for Bugly (RMonitor)'s obfuscated config-source interface in com.tencent.bugly.proguard
// (absent from the tree; ConcurrentConfig implements it and UserDataHelper reads one): string,
// string-list and number values by key.
package com.tencent.bugly.proguard;

import java.util.List;
import java.util.Set;

public interface ConfigSource {
    List getStringList(String key);

    String getString(String key, String defaultVal);

    double getDouble(String key);

    Set getKeys();
}
