// Stands in for Bugly (RMonitor)'s obfuscated delay base class in com.tencent.bugly.proguard
// (absent from the tree; BackoffTimer extends it): a retry delay that can be reset to its minimum
// or pushed to its maximum.
package com.tencent.bugly.proguard;

public abstract class DelayState {
    public abstract void reset();

    public abstract void applyMax();
}
