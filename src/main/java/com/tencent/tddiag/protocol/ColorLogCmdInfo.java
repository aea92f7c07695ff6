/*
 * Identifies one color task by id under color_task_id, with the id passed to the constructor.
 */
package com.tencent.tddiag.protocol;

import com.google.gson.annotations.SerializedName;

public final class ColorLogCmdInfo {
    @SerializedName("color_task_id")
    public long taskId;

    public ColorLogCmdInfo(long taskId) {
        this.taskId = taskId;
    }
}
