/*
 * Groups three mutable boolean state flags, each false until set.
 */
package com.tencent.bugly.proguard;

public final class StateFlags {
    public boolean closed = false;
    public boolean dirty = false;
    public boolean initialized = false;

    public StateFlags() {
    }
}
