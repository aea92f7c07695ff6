package com.tencent.tddiag.protocol;

import serialization.JsonKey;

/**
 * Shares the color_task_id key with ColorCmdDetail.taskId.
 */
public final class ColorLogCmdInfo {
    @JsonKey("color_task_id")
    public long taskId;

    public ColorLogCmdInfo(long taskId) {
        this.taskId = taskId;
    }
}
