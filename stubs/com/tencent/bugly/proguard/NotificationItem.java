/*
 * Stand-in for RMonitor's queued notification record (Bugly Pro / RMonitor), which no registry
 * serves.
 */
package com.tencent.bugly.proguard;

import android.app.PendingIntent;

public class NotificationItem extends QueueItem {
    public int notificationId;
    public PendingIntent intent;
}
