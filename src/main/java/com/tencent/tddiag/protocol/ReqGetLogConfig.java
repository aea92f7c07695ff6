/*
 * Request body asking for log configuration; seq and version use their Java names as JSON keys,
 * and the other fields use the annotated names.
 */
package com.tencent.tddiag.protocol;

import com.google.gson.annotations.SerializedName;

public final class ReqGetLogConfig {
    @SerializedName("is_color_state")
    public boolean isColorState;
    @SerializedName("time_stamp")
    public long timestamp;
    public long seq;
    public String version;
    @SerializedName("client_info")
    public ClientInfo clientInfo;
}
