/*
 * Stand-in for Tencent RAFT (com.tencent.raft.standard.task.IRTask), which no registry serves: the
 * task service interface. A Task is a named Runnable with a priority; startTask hands it to the
 * service for the given kind of work.
 */
package com.tencent.raft.standard.task;

public interface IRTask {
    enum TaskType {
        NETWORK_TASK
    }

    enum Priority {
        NORMAL_PRIORITY
    }

    void startTask(TaskType type, Task task);

    abstract class Task implements Runnable {
        private final String name;
        private final Priority priority;

        public Task(String name, Priority priority) {
            this.name = name;
            this.priority = priority;
        }

        public String getName() {
            return name;
        }

        public Priority getPriority() {
            return priority;
        }
    }
}
