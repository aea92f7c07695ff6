/*
 * Abstracts a polynomial by its degree and the exponents of the terms it contains.
 */
package quanoto;

public interface Polynomial {
  public int getDegree();

  public int[] getExponentsPresent();
}
