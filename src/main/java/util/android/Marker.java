/*
 * Declares no methods; MarkerInstance supplies a single shared implementation.
 */
package util.android;

public interface Marker {
}
