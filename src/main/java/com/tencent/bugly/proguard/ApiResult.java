/*
 * Carries a call's outcome as a final blocking flag, code and message, plus a mutable delegate
 * field.
 */
package com.tencent.bugly.proguard;

public final class ApiResult {
    public final int code;
    public ResultDelegate delegate;
    public final boolean isBlocking;
    public final String message;

    public ApiResult(boolean z, int i, String str) {
        this.isBlocking = z;
        this.code = i;
        this.message = str;
    }

    public ApiResult(boolean z, int i) {
        this(z, i, "");
    }

    /**
     * Defaults to non-blocking, code 0 and an empty message.
     */
    public ApiResult() {
        this(false, 0);
    }
}
