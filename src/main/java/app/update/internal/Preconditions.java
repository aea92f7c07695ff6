/*
 * Null check that returns its argument unchanged so it can wrap a provider's return value. A null
 * argument throws NullPointerException.
 */
package app.update.internal;

public abstract class Preconditions {
    public static Object requireNonNull(Object object) {
        if (object == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return object;
    }
}
