package com.tencent.tddiag.protocol;

import serialization.JsonKey;

/**
 * Field names may change freely; the JsonKey strings fix the wire format.
 */
public final class ColorCmdDetail {
    @LogLevel
    @JsonKey("color_level")
    public int level;

    @JsonKey("color_task_id")
    public long taskId;

    @JsonKey("color_end_stamp")
    public long endTimestamp;
}
