/*
 * Stand-in for RMonitor's event record (Bugly Pro / RMonitor), which no registry serves.
 */
package com.tencent.bugly.proguard;

public class EventData {
    public final String name;

    public EventData(String name) {
        this.name = name;
    }
}
