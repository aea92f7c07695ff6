/*
 * Returns the shared BaseInfo from DefaultHolder rather than building one.
 */
package app.gesture.api;

public abstract class GestureDefaults {
    public static final BaseInfo create() {
        return DefaultHolder.getInstance();
    }
}
