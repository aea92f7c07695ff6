/*
 * Converts milliseconds to whole seconds by integer division, so 1999 gives 1, while -1 is passed
 * through unchanged.
 */
package util.android;

public abstract class TimeUnits {

    public static int toSeconds(int ms) {
        return ms == -1 ? ms : ms / 1000;
    }

}
