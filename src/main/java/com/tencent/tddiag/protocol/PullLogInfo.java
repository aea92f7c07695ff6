package com.tencent.tddiag.protocol;

import java.util.List;

import serialization.JsonKey;

/**
 * cmdInfos stays null unless set, so iterating it needs a null check.
 */
public final class PullLogInfo {
    @JsonKey("pull_cmd_infos")
    public List<PullLogCmdDetail> cmdInfos;
}
