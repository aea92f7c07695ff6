/*
 * Config response carrying server time, a request interval read from cfg_time_interval, the color
 * and pull-log sections, a version, and the ret_code and ret_msg status pair; either section stays
 * null when absent.
 */
package com.tencent.tddiag.protocol;

import com.google.gson.annotations.SerializedName;

public final class RspGetLogConfig {
    @SerializedName("server_time")
    public long serverTime;
    @SerializedName("cfg_time_interval")
    public int reqInterval;
    @SerializedName("color_info")
    public ColorInfo colorInfo;
    public String version;
    @SerializedName("pull_log_info")
    public PullLogInfo pullLogInfo;
    @SerializedName("ret_code")
    public int code;
    @SerializedName("ret_msg")
    public String msg;
}
