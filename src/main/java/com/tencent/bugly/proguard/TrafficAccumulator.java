/*
 * Sums TrafficMsg traffic per host for one foreground state and one network type, both supplied by
 * the subclass. Messages of type "auto" and "custom" go to separate maps and running totals.
 * reload clears both maps and totals before it adds anything. accumulate on its own adds to
 * whatever earlier calls left. The first message for a host is stored as a new TrafficMsg, so
 * later sums change that object and not the caller's message.
 */
package com.tencent.bugly.proguard;

import com.tencent.bugly.traffic.TrafficMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 按 net / foreground / collectType 三维过滤的流量累加器。
 *
 * `accumulate(ArrayList)` 按 (net, foreground, collectType) 过滤 TrafficMsg 并按 host 累加,
 * `reload(ArrayList)` 先 reset 再 accumulate。
 */
public abstract class TrafficAccumulator {
    public HashMap autoMsgs = new HashMap();
    public HashMap customMsgs = new HashMap();
    public long autoTotal;
    public long customTotal;

    public final void reload(ArrayList msgs) {
        reset();
        accumulate(msgs);
    }

    public final void reset() {
        autoMsgs.clear();
        customMsgs.clear();
        autoTotal = 0L;
        customTotal = 0L;
    }

    public final void accumulate(ArrayList msgs) {
        Iterator it = msgs.iterator();
        while (it.hasNext()) {
            TrafficMsg msg = (TrafficMsg) it.next();
            // The type test ignores case; any other type, or an mFore or mNet that differs from
            // the subclass values, skips the message. Example: a matching auto message with mRx
            // 100 and mTx 50 adds 150 to autoTotal, and adds 100 and 50 to that host's entry.
            if (msg.mCollectType.equalsIgnoreCase("auto")
                    && msg.mFore == getForeground()
                    && msg.mNet == getNetType()) {
                autoTotal += msg.mRx + msg.mTx;
                if (!autoMsgs.containsKey(msg.mHost)) {
                    autoMsgs.put(msg.mHost, new TrafficMsg(msg));
                } else {
                    TrafficMsg ex = (TrafficMsg) autoMsgs.get(msg.mHost);
                    if (ex != null) {
                        ex.mRx += msg.mRx;
                        ex.mTx += msg.mTx;
                        autoMsgs.put(msg.mHost, ex);
                    }
                }
            } else if (msg.mCollectType.equalsIgnoreCase("custom")
                    && msg.mFore == getForeground()
                    && msg.mNet == getNetType()) {
                customTotal += msg.mRx + msg.mTx;
                if (!customMsgs.containsKey(msg.mHost)) {
                    customMsgs.put(msg.mHost, new TrafficMsg(msg));
                } else {
                    TrafficMsg ex = (TrafficMsg) customMsgs.get(msg.mHost);
                    if (ex != null) {
                        ex.mRx += msg.mRx;
                        ex.mTx += msg.mTx;
                        customMsgs.put(msg.mHost, ex);
                    }
                }
            }
        }
    }

    public abstract int getForeground();

    public abstract int getNetType();

    public final long getAutoTotal() {
        return autoTotal;
    }

    public final long getCustomTotal() {
        return customTotal;
    }

    /**
     * Returns the internal map itself, so the caller sees later updates and reset.
     */
    public final Map getAutoMap() {
        return autoMsgs;
    }

    public final Map getCustomMap() {
        return customMsgs;
    }
}
