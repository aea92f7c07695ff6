package com.tencent.tddiag.protocol;

import java.util.List;

import serialization.JsonKey;

/**
 * pathList stays null unless set, which is distinct from an empty list.
 */
public final class PullLogCmdDetail {
    @JsonKey("pull_task_id")
    public long taskId;
    @JsonKey("pull_start_stamp")
    public long startTimestamp;
    @JsonKey("pull_end_stamp")
    public long endTimestamp;
    @JsonKey("specific_paths")
    public List<String> pathList;
}
