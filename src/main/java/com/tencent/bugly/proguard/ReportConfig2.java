/*
 * Holds a set of tunable report settings with defaults, which copyFrom overwrites wholesale from
 * another instance.
 */
package com.tencent.bugly.proguard;

public final class ReportConfig2 {
    public float ratio = 0.1F;
    public long pollIntervalMs = 200L;
    public long timeoutMs = 3000L;
    public long sizeLimit = 52L;
    public boolean enabled = true;
    public String messageField = "msg";

    public final void copyFrom(ReportConfig2 o) {
        // A null source leaves every field unchanged.
        if (o != null) {
            this.ratio = o.ratio;
            this.pollIntervalMs = o.pollIntervalMs;
            this.timeoutMs = o.timeoutMs;
            this.sizeLimit = o.sizeLimit;
            this.enabled = o.enabled;
            this.messageField = o.messageField;
        }
    }

    @Override
    public final String toString() {
        // Prints sizeLimit before timeoutMs, unlike the field order; the defaults give
        // [0.1,200,52,3000,true,msg].
        return "[" + this.ratio + "," + this.pollIntervalMs + "," + this.sizeLimit + "," + this.timeoutMs + "," + this.enabled + "," + this.messageField + "]";
    }
}
