/*
 * Adapts an OnCompleteListener to the task's listener queue. When the task finishes, it checks
 * under the lock that a listener is set, then gives a CompleteNotifier to the chosen executor. The
 * notifier checks the listener again under the same lock before calling it.
 */
package tasks;

import java.util.concurrent.Executor;

public final class OnCompleteRegistration implements TaskListener {
  // Read under lock before the callback is dispatched.
  public OnCompleteListener listener;

  public final Executor executor;

  // Guards access to listener.
  public final Object lock = new Object();

  public OnCompleteRegistration(
      Executor executor, OnCompleteListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  public static Object getLock(OnCompleteRegistration registration) {
    return registration.lock;
  }

  public static OnCompleteListener getListener(OnCompleteRegistration registration) {
    return registration.listener;
  }

  @Override
  public final void onComplete(Task2 task) {
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }

    executor.execute(new CompleteNotifier(this, task));
  }
}
