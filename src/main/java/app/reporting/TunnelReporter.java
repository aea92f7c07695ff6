/*
 * Gate for sending user action events to the Beacon tunnel; initialize does nothing.
 */
package app.reporting;

import android.content.Context;

import com.tencent.beacon.event.UserAction;

import java.util.Map;

public abstract class TunnelReporter
{
    /**
     * Public and mutable; while false, every report is silently dropped.
     */
    public static boolean enabled = false;

    public static void initialize(Context context)
    {
    }

    public static void reportUserAction(String eventName, Map<String, String> data, boolean isCrash, boolean realTime)
    {
        if (!enabled) {
            return;
        }
        UserAction.onUserActionToTunnel("", eventName, data, isCrash, realTime);
    }
}
