/*
 * Runs a fixed array of tasks on each execute call, skipping those not ready, and stops all of
 * them on shutdown.
 */
package com.tencent.bugly.proguard;

public final class TaskWatcher extends WatcherBase {
    public final Task2[] tasks;

    public TaskWatcher(WatcherConfig config) {
        // The default tasks are memory, runtime and file, each built with the same config.
        this(config, new Task2[]{new MemoryTask(config), new RuntimeTask(config), new FileTask(config)});
    }

    public TaskWatcher(WatcherConfig config, Task2[] tasks) {
        super(config);
        this.tasks = tasks;
    }

    @Override
    public boolean execute() {
        Task2[] allTasks = this.tasks;
        int count = allTasks.length;

        for(int i = 0; i < count; ++i) {
            Task2 t = allTasks[i];
            // Readiness is checked on every pass, so a task may run on some passes and not on
            // others.
            if (t.isReady()) {
                t.run();
            }
        }

        return true;
    }

    @Override
    public void shutdown() {
        Task2[] allTasks = this.tasks;
        int count = allTasks.length;

        for(int i = 0; i < count; ++i) {
            Task2 t = allTasks[i];
            t.stop();
        }

    }
}
