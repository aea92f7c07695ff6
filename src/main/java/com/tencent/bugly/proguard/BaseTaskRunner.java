/*
 * Abstract runner with start and stop hooks and a public handler config.
 */
package com.tencent.bugly.proguard;

public abstract class BaseTaskRunner {
    public ConfigItem handler;

    public abstract void start();

    public abstract void stop();
}
