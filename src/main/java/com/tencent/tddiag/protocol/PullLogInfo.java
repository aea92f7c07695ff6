/*
 * Wraps the list of pull-log commands; the list is null if pull_cmd_infos is absent.
 */
package com.tencent.tddiag.protocol;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class PullLogInfo {
    @SerializedName("pull_cmd_infos")
    public List<PullLogCmdDetail> cmdInfos;
}
