/*
 * Adapts a java.util.Random from the subclass to the Kotlin Random API, calling getDelegate again
 * on every call.
 */
package random.wrapper;

import kotlin.random.Random;
import kotlin.random.RandomKt;

public abstract class RandomWrapper extends Random {

  public abstract java.util.Random getDelegate();

  @Override
  public double nextDouble() {
    return getDelegate().nextDouble();
  }

  @Override
  public int nextBits(int i) {
    // Keeps the top i bits of one delegate int, so nextBits(8) yields a value from 0 to 255.
    return RandomKt.takeUpperBits(getDelegate().nextInt(), i);
  }

  @Override
  public int nextInt() {
    return getDelegate().nextInt();
  }

  @Override
  public int nextInt(int i) {
    return getDelegate().nextInt(i);
  }

}
