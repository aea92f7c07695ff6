package com.tencent.tddiag.protocol;

import java.util.List;

import serialization.JsonKey;

/**
 * seq has no JsonKey, so renaming it may change its key. pullLogCmdInfos can hold several task
 * ids.
 */
public final class ReqUpdateLogConfigStatus {
    @JsonKey("time_stamp")
    public long timestamp;
    public long seq;
    @JsonKey("client_info")
    public ClientInfo clientInfo;
    @JsonKey("color_log_cmd_info")
    public ColorLogCmdInfo colorLogCmdInfo;
    @JsonKey("pull_log_cmd_infos")
    public List<PullLogCmdInfo> pullLogCmdInfos;
}
