/*
 * Common callback through which the listener queue notifies each registration once the task
 * completes.
 */
package tasks;

public interface TaskListener {

  public void onComplete(Task2 task);
}
