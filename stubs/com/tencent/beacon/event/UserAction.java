/*
 * Stand-in for Tencent Beacon (com.tencent.beacon.event.UserAction), which no registry serves: the
 * event tunnel. There is no Beacon server here, so each event is written to logcat.
 */
package com.tencent.beacon.event;

import android.util.Log;

import java.util.Map;

public final class UserAction {
    private UserAction() {
    }

    /** Records one event; returns true once it is recorded. */
    public static boolean onUserActionToTunnel(String appKey, String eventName, Map<String, String> params,
                                               boolean isImmediate, boolean isRealTime) {
        // Both flags only reach this log line; Beacon uses them to time uploads.
        Log.i("UserAction", "event " + eventName + " appKey=" + appKey + " params=" + params
                + " immediate=" + isImmediate + " realTime=" + isRealTime);
        return true;
    }
}
