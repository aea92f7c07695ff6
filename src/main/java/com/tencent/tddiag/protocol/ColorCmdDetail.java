/*
 * Gson-mapped color command holding a log level, the task id it belongs to and its end timestamp.
 */
package com.tencent.tddiag.protocol;

import com.google.gson.annotations.SerializedName;

public final class ColorCmdDetail {
    @LogLevel
    @SerializedName("color_level")
    public int level;

    @SerializedName("color_task_id")
    public long taskId;

    @SerializedName("color_end_stamp")
    public long endTimestamp;
}
