package com.tencent.tddiag.protocol;

import serialization.JsonKey;

/**
 * Reference fields stay null unless set, so check colorCmd and colorStateLongTerm first.
 */
public final class ColorInfo {
    @JsonKey("reset_color_level")
    public boolean resetColorLevel;
    @JsonKey("color_cmd")
    public ColorCmdDetail colorCmd;
    @JsonKey("color_state_long_term")
    public ColorStateLongTerm colorStateLongTerm;
}
