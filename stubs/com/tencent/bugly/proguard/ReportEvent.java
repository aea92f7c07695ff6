/*
 * Stand-in for RMonitor's reported event (Bugly Pro / RMonitor), which no registry serves.
 */
package com.tencent.bugly.proguard;

public class ReportEvent {
    public final String eventId;
    public String[] args = new String[0];

    public ReportEvent(String eventId) {
        this.eventId = eventId;
    }

    public void setArgs(String[] args) {
        this.args = args == null ? new String[0] : args;
    }
}
