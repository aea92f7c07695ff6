/*
 * Static helpers that box four primitive types into their wrapper objects.
 */
package app.boxing;

public abstract class Boxing {
    public static final Boolean boxBoolean(boolean value) {
        return value;
    }

    public static final Integer boxInt(int value) {
        // Each call builds a distinct object, so compare results with equals, not ==.
        return new Integer(value);
    }

    public static final Float boxFloat(float value) {
        return new Float(value);
    }

    public static final Long boxLong(long value) {
        return new Long(value);
    }
}
