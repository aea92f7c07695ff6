/*
 * Declares a callback that receives a time span in milliseconds.
 */
package com.tencent.bugly.proguard;

public interface TimeListener {
    void onElapsed(long millis);
}
