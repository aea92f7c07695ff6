package tasks;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Holds the task's pending listeners; each one is polled once and is not called again.
 */
public final class ListenerQueue {
    public boolean running;

    public Queue<TaskListener> queue;

    // This lock protects `queue` & `running` fields.
    public final Object lock = new Object();

  public final void enqueue(TaskListener listener) {
    synchronized (lock) {
      // The deque is created on first use, so a task with no listeners never allocates one.
      if (queue == null) {
        queue = new ArrayDeque<>();
      }
      queue.add(listener);
    }
  }

  public final void drain(Task2 task) {
    synchronized (lock) {
      // If the queue hasn't been created yet, just bail out. There are no listeners to drain.
      if (queue == null) {
        return;
      }

      // The queue is already being drained; let that call empty it.
      if (running) {
        return;
      }

      // Only one thread drains at a time; other callers return and rely on this loop to empty the
      // queue, including listeners added meanwhile.
      running = true;
    }

    while (true) {
      TaskListener listener;
      synchronized (lock) {
        listener = queue.poll();
        if (listener == null) {
          running = false;
          return;
        }
      }

      // Called outside the lock so a listener can add listeners or re-enter without deadlocking.
      listener.onComplete(task);
    }
  }
}
