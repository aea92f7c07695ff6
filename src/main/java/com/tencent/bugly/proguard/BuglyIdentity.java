/*
 * Holds seven public string fields describing an app build, device, channel, package and process,
 * each starting as an empty string, and compares two instances field by field.
 */
package com.tencent.bugly.proguard;

import android.text.TextUtils;

public final class BuglyIdentity {

    public String appId = "";
    public String appVersion = "";
    public String osVersion = "";
    public String deviceId = "";
    public String channel = "";
    public String packageName = "";
    public String processName = "";

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The instanceof test also returns false for a null argument.
        if (!(obj instanceof BuglyIdentity)) return false;

        BuglyIdentity other = (BuglyIdentity) obj;
        // TextUtils.equals tolerates nulls, so two null fields match while null and "" do not.
        if (!TextUtils.equals(appId, other.appId)) return false;
        if (!TextUtils.equals(appVersion, other.appVersion)) return false;
        if (!TextUtils.equals(osVersion, other.osVersion)) return false;
        if (!TextUtils.equals(deviceId, other.deviceId)) return false;
        if (!TextUtils.equals(channel, other.channel)) return false;
        if (!TextUtils.equals(packageName, other.packageName)) return false;
        return TextUtils.equals(processName, other.processName);
    }
}
