/*
 * Represents a polynomial sparsely, as an array of the exponents of its terms. The array is copied
 * on construction and again on every call to getExponentsPresent. Equality and hashing compare the
 * arrays element by element, so the order of the exponents matters.
 */
package quanoto;

import org.bouncycastle.util.Arrays;

public class SparsePolynomial implements Polynomial {
  public final int[] exponents;

  public SparsePolynomial(int[] exponents) {
    this.exponents = Arrays.clone(exponents);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SparsePolynomial)) {
      return false;
    }
    SparsePolynomial rhs = (SparsePolynomial) other;
    return Arrays.areEqual(exponents, rhs.exponents);
  }

  @Override
  public int getDegree() {
    // The last entry is taken as the degree, so exponents are expected in ascending order; an
    // empty array throws ArrayIndexOutOfBoundsException here.
    return exponents[exponents.length - 1];
  }

  @Override
  public int[] getExponentsPresent() {
    return Arrays.clone(exponents);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(exponents);
  }
}
