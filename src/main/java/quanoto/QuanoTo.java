/*
 * Minimal contract for a field-like structure: its characteristic as a BigInteger and its
 * dimension as an int.
 */
package quanoto;

import java.math.BigInteger;

public interface QuanoTo {
  public BigInteger getCharacteristic();
  public int getDimension();
}
