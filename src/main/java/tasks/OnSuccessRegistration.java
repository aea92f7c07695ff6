/*
 * Adapts an OnSuccessListener to the task's listener queue. On completion it ignores tasks that
 * did not succeed, checks under the lock that a listener is set, and then schedules a
 * SuccessNotifier on its executor.
 */
package tasks;

import java.util.concurrent.Executor;

public final class OnSuccessRegistration implements TaskListener {
    // Read under lock before the callback is dispatched.
    public OnSuccessListener listener;

    public final Executor executor;

    // Guards access to listener.
    public final Object lock = new Object();

    public OnSuccessRegistration(Executor executor, OnSuccessListener listener) {
      this.executor = executor;
      this.listener = listener;
    }

  public static Object getLock(OnSuccessRegistration registration) {
    return registration.lock;
  }

  public static OnSuccessListener getListener(OnSuccessRegistration registration) {
    return registration.listener;
  }

  @Override
  public final void onComplete(Task2 task) {
    // Failed and canceled tasks both report isSuccessful as false, so both stop here.
    if (!task.isSuccessful()) {
      return;
    }

    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }

    executor.execute(new SuccessNotifier(this, task));
  }
}
