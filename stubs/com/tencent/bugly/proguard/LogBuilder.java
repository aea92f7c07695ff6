/*
 * Stand-in for RMonitor's lag-log builder (Bugly Pro / RMonitor), which no registry serves:
 * collects lines for one lag report.
 */
package com.tencent.bugly.proguard;

public class LogBuilder {
    private final StringBuilder text = new StringBuilder();

    public LogBuilder append(String line) {
        text.append(line).append('\n');
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
