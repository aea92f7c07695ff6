/*
 * Callback receiving an event together with any number of string arguments.
 */
package com.tencent.bugly.proguard;

public interface EventListener {
    void onEvent(EventData event, String... args);
}
