package tasks;

public interface OnSuccessListener {
  // The result here should be casted as needed.
  public abstract void onSuccess(Object result);
}
