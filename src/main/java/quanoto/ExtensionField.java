/*
 * Adds a minimal-polynomial accessor to the characteristic and dimension contract of QuanoTo.
 */
package quanoto;

public interface ExtensionField extends QuanoTo {
  public Polynomial getMinimalPolynomial();
}
