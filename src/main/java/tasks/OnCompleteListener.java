/*
 * Callback that receives the finished task whatever its outcome.
 */
package tasks;

public interface OnCompleteListener {
  public abstract void onComplete(Task2 task);
}
