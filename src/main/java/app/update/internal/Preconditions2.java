/*
 * Returns the argument if it is non-null, and otherwise throws NullPointerException with the
 * message, which must be a String.
 */
package app.update.internal;

public abstract class Preconditions2 {
    public static Object checkNotNull(Object obj, Object obj2) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException((String) obj2);
    }
}
