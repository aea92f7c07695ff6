/*
 * Stand-in for Bugly Pro (com.tencent.bugly.traffic.TrafficMsg), which no registry serves: one
 * traffic record: host, received and sent bytes, foreground flag, network type and collect type
 * ("auto" or "custom").
 */
package com.tencent.bugly.traffic;

public class TrafficMsg {
    public String mHost;
    public long mRx;
    public long mTx;
    public int mFore;
    public int mNet;
    public String mCollectType;

    public TrafficMsg() {
    }

    public TrafficMsg(TrafficMsg other) {
        mHost = other.mHost;
        mRx = other.mRx;
        mTx = other.mTx;
        mFore = other.mFore;
        mNet = other.mNet;
        mCollectType = other.mCollectType;
    }
}
