/*
 * Response to a config status update, holding only ret_code and ret_msg.
 */
package com.tencent.tddiag.protocol;

import com.google.gson.annotations.SerializedName;

public final class RspUpdateLogConfigStatus {
    @SerializedName("ret_code")
    public int code;
    @SerializedName("ret_msg")
    public String msg;
}
