package com.tencent.tddiag.protocol;

import serialization.JsonKey;

/**
 * Uses the same color_level key and LogLevel values as ColorCmdDetail.level.
 */
public final class ColorStateLongTerm {
    @JsonKey("is_color_guid_long_term")
    public boolean enabled;
    @LogLevel
    @JsonKey("color_level")
    public int level;
}
