/*
 * markActive finds a queued notification by id or PendingIntent, stamps the current time on it and
 * its records, and moves it from items to completed.
 */
package com.tencent.bugly.proguard;

import android.app.PendingIntent;

public final class NotificationQueue extends TimedQueue {

    public NotificationQueue(long minInterval, long maxInterval, long rate) {
        super(minInterval, maxInterval, rate);
    }

    public QueueItem markActive(int id, PendingIntent intent) {
        QueueItem target = null;

        for (QueueItem item : items) {
            if (!(item instanceof NotificationItem)) continue;

            NotificationItem notification = (NotificationItem) item;
            boolean match = false;
            // An id of 0 never matches, so such items are found only through their intent.
            if (notification.notificationId != 0 && notification.notificationId == id) match = true;
            // Intents are compared by reference, so only the same PendingIntent instance matches.
            if (notification.intent != null && notification.intent == intent) match = true;

            if (match) {
                target = item;
                break;
            }
        }

        if (target == null) return null;

        target.time = System.currentTimeMillis();
        // Every record whose itemId points at this item gets the same timestamp.
        for (QueueRecord record : records) {
            if (record.itemId == target.id) {
                record.time = target.time;
            }
        }
        items.remove(target);
        completed.add(target);
        return target;
    }
}
