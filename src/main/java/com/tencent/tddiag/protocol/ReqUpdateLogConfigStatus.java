/*
 * Request that reports back, by task id, one color command and a list of pull commands, stamped
 * with time, seq and client info; seq keeps its Java name as its key.
 */
package com.tencent.tddiag.protocol;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ReqUpdateLogConfigStatus {
    @SerializedName("time_stamp")
    public long timestamp;
    public long seq;
    @SerializedName("client_info")
    public ClientInfo clientInfo;
    @SerializedName("color_log_cmd_info")
    public ColorLogCmdInfo colorLogCmdInfo;
    @SerializedName("pull_log_cmd_infos")
    public List<PullLogCmdInfo> pullLogCmdInfos;
}
