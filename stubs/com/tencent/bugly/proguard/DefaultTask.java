/*
 * Stand-in for RMonitor's default task (Bugly Pro / RMonitor), which no registry serves: runs the
 * runnables added to it, in order.
 */
package com.tencent.bugly.proguard;

import java.util.ArrayList;
import java.util.List;

public class DefaultTask implements Task {
    private final List<Runnable> steps = new ArrayList<>();

    public DefaultTask add(Runnable step) {
        steps.add(step);
        return this;
    }

    @Override
    public void run() {
        for (Runnable step : steps) {
            step.run();
        }
    }
}
