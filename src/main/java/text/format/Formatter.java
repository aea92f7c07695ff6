/*
 * Formats a value into an Appendable, controlled by a boolean flag. Defaults.format$default
 * supplies false for the flag when the caller leaves it out.
 */
package text.format;

public interface Formatter {

    public static abstract class Defaults {

        // Bit 2 of mask set means the flag argument was left out.
        public static void format$default(Formatter formatter, Object value, Appendable out, boolean flag, int mask, Object superMarker) {
            if (superMarker == null) {
                // For example, mask 4 forces flag to false and mask 0 keeps the passed flag. A
                // non-null superMarker throws instead.
                if ((mask & 4) != 0) {
                    flag = false;
                }
                formatter.format(value, out, flag);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: format");
        }
    }

    void format(Object value, Appendable out, boolean flag);
}
