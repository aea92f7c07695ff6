/*
 * Stand-in for the RMonitor result delegate type (Bugly Pro / RMonitor), which no registry serves.
 * ApiResult only holds a reference to one.
 */
package com.tencent.bugly.proguard;

public interface ResultDelegate {
    void onResult(ApiResult result);
}
