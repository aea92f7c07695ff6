package com.tencent.tddiag.protocol;

import serialization.JsonKey;

/**
 * Unset numeric fields read as 0, so a missing ret_code looks the same as a code of 0.
 */
public final class RspGetLogConfig {
    @JsonKey("server_time")
    public long serverTime;
    @JsonKey("cfg_time_interval")
    public int reqInterval;
    @JsonKey("color_info")
    public ColorInfo colorInfo;
    public String version;
    @JsonKey("pull_log_info")
    public PullLogInfo pullLogInfo;
    @JsonKey("ret_code")
    public int code;
    @JsonKey("ret_msg")
    public String msg;
}
