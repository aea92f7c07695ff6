/*
 * Listener with one hook per outcome: completion, failure with a string error code, or
 * cancellation.
 */
package com.tencent.bugly.proguard;

public interface DataCallback {
    void onComplete();
    void onFailure(String errorCode);
    void onCancel();
}
