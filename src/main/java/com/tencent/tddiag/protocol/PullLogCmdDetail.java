/*
 * One pull-log command with its task id, start and end timestamps and specific paths; Gson leaves
 * pathList null when specific_paths is absent.
 */
package com.tencent.tddiag.protocol;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class PullLogCmdDetail {
    @SerializedName("pull_task_id")
    public long taskId;
    @SerializedName("pull_start_stamp")
    public long startTimestamp;
    @SerializedName("pull_end_stamp")
    public long endTimestamp;
    @SerializedName("specific_paths")
    public List<String> pathList;
}
