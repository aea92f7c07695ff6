/*
 * Source of an object, fetched on demand through get.
 */
package app.update.internal;

public interface Provider {
    Object get();
}
