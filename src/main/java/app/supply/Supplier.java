/*
 * Minimal provider contract whose get returns an untyped Object.
 */
package app.supply;

public interface Supplier {
    Object get();
}
