/*
 * Adapts an OnFailureListener to the task's listener queue. On completion it skips tasks that
 * succeeded or were canceled, checks under the lock that a listener is set, and then schedules a
 * FailureNotifier on its executor.
 */
package tasks;

import java.util.concurrent.Executor;

public final class OnFailureRegistration implements TaskListener {
    // Read under lock before the callback is dispatched.
    public OnFailureListener listener;

    public final Executor executor;

    // Guards access to listener.
    public final Object lock = new Object();

    public OnFailureRegistration(Executor executor, OnFailureListener listener) {
      this.executor = executor;
      this.listener = listener;
    }

  public static Object getLock(OnFailureRegistration registration) {
    return registration.lock;
  }

  public static OnFailureListener getListener(OnFailureRegistration registration) {
    return registration.listener;
  }

  @Override
  public final void onComplete(Task2 task) {
    // A canceled task is not reported as a failure, even though it did not succeed.
    if (task.isSuccessful() || task.isCanceled()) {
      return;
    }

    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }

    executor.execute(new FailureNotifier(this, task));
  }
}
