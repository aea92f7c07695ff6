/*
 * Runnable handed to a registration's executor. While holding that registration's lock, it reads
 * the listener again and calls onComplete with the task only if the listener is still non-null.
 */
package tasks;

public final class CompleteNotifier implements Runnable {

  public final OnCompleteRegistration registration;

  public final Task2 task;

  public CompleteNotifier(OnCompleteRegistration registration,
                   Task2 task) {
    this.registration = registration;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (OnCompleteRegistration.getLock(registration)) {
      if (OnCompleteRegistration.getListener(registration) != null) {
        OnCompleteRegistration.getListener(registration).onComplete(task);
      }
    }
  }
}
