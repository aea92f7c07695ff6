package com.tencent.tddiag.protocol;

import serialization.JsonKey;

/**
 * Uses the same ret_code and ret_msg keys as the other response types.
 */
public final class RspUpdateLogConfigStatus {
    @JsonKey("ret_code")
    public int code;
    @JsonKey("ret_msg")
    public String msg;
}
