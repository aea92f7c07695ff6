package app.core;

import app.common.ValueProvider;

/**
 * Every instance forwards to the same static source, so the shared singleton and a fresh one
 * return equal values.
 */
public final class ValueSupplier implements ValueProvider {
  public static ValueSupplier getInstance() {
    return Holder.obtain();
  }

  public static int getValue() {
    return ValueSource.read();
  }

  @Override
  public Integer get() {
    return getValue();
  }

  /**
   * The instance is created when Holder is first initialised, on the first obtain call.
   */
  public abstract static class Holder {
    public static final ValueSupplier instance;

    static {
      instance = new ValueSupplier();
    }

    public static ValueSupplier obtain() {
      return instance;
    }
  }
}
