package com.tencent.tddiag.protocol;

import serialization.JsonKey;

/**
 * seq and version carry no JsonKey, so renaming them may change their serialized keys.
 */
public final class ReqGetLogConfig {
    @JsonKey("is_color_state")
    public boolean isColorState;
    @JsonKey("time_stamp")
    public long timestamp;
    public long seq;
    public String version;
    @JsonKey("client_info")
    public ClientInfo clientInfo;
}
