/*
 * Stand-in for RMonitor's text matcher base (Bugly Pro / RMonitor), which no registry serves.
 * The int is the matcher's kind.
 */
package com.tencent.bugly.proguard;

public abstract class TextMatcher {
    public final int kind;

    public TextMatcher(int kind) {
        this.kind = kind;
    }

    public abstract boolean matches(String str);
}
