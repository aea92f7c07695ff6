/*
 * Factory returning a new DefaultTask, typed as Task, on every call.
 */
package com.tencent.bugly.proguard;

public abstract class TaskFactory {

    public static Task create() {
        return new DefaultTask();
    }
}
