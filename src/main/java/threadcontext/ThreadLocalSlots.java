/*
 * Creates four empty ThreadLocal slots once, when the class loads.
 */
package threadcontext;

public abstract class ThreadLocalSlots {

    /**
     * This is a compile-time constant, so isEnabled always returns false.
     */
    public static final boolean enabled = false;
    public static final ThreadLocal[] slots;

    static {
        ThreadLocal[] values = new ThreadLocal[4];

        for (int i = 0; i < 4; ++i) {
            values[i] = new ThreadLocal<>();
        }

        slots = values;
    }

    public static final boolean isEnabled() {
        return enabled;
    }

}
