/*
 * Identifies one pull task by id under pull_task_id, with the id passed to the constructor.
 */
package com.tencent.tddiag.protocol;

import com.google.gson.annotations.SerializedName;

public final class PullLogCmdInfo {
    @SerializedName("pull_task_id")
    public long taskId;

    public PullLogCmdInfo(long taskId) {
        this.taskId = taskId;
    }
}
