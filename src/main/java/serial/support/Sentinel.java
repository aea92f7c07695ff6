/*
 * Holds one shared lock object, created once when the class is initialized.
 */
package serial.support;

public abstract class Sentinel {
    public static final Object lock;

    static {
        lock = new Object();
    }

    public static final Object getLock() {
        return Sentinel.lock;
    }
}
