/*
 * Color section of a config response; Gson leaves a nested object null, or the flag false, when
 * its key is absent.
 */
package com.tencent.tddiag.protocol;

import com.google.gson.annotations.SerializedName;

public final class ColorInfo {
    @SerializedName("reset_color_level")
    public boolean resetColorLevel;
    @SerializedName("color_cmd")
    public ColorCmdDetail colorCmd;
    @SerializedName("color_state_long_term")
    public ColorStateLongTerm colorStateLongTerm;
}
