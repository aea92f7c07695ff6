/*
 * Long-term color state: an enabled flag read from is_color_guid_long_term and the log level that
 * goes with it.
 */
package com.tencent.tddiag.protocol;

import com.google.gson.annotations.SerializedName;

public final class ColorStateLongTerm {
    @SerializedName("is_color_guid_long_term")
    public boolean enabled;
    @LogLevel
    @SerializedName("color_level")
    public int level;
}
