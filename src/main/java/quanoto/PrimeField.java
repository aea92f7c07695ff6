/*
 * Value class for a prime field that is identified only by its characteristic and always reports
 * dimension one. Equality and hashing both depend on the characteristic alone, so they stay
 * consistent when instances are used as keys in hash-based collections.
 */
package quanoto;

import java.math.BigInteger;

public class PrimeField implements QuanoTo {
  public final BigInteger characteristic;

  public PrimeField(BigInteger characteristic) {
    this.characteristic = characteristic;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PrimeField)) {
      return false;
    }
    PrimeField rhs = (PrimeField) other;
    return characteristic.equals(rhs.characteristic);
  }

  @Override
  public BigInteger getCharacteristic() {
    return characteristic;
  }

  @Override
  public int getDimension() {
    return 1;
  }

  @Override
  public int hashCode() {
    return characteristic.hashCode();
  }
}
