/*
 * Runnable scheduled by OnSuccessRegistration. While holding the registration's lock, it passes
 * task.getResult() to the success listener, provided a listener is still set.
 */
package tasks;

public final class SuccessNotifier implements Runnable {
  public final OnSuccessRegistration registration;

  public final Task2 task;

  public SuccessNotifier(OnSuccessRegistration registration, Task2 task) {
    this.registration = registration;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (OnSuccessRegistration.getLock(registration)) {
      if (OnSuccessRegistration.getListener(registration) != null) {
        OnSuccessRegistration.getListener(registration).onSuccess(task.getResult());
      }
    }
  }
}
