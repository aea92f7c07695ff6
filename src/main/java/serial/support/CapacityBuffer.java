/*
 * Abstract buffer with a settable capacity and a snapshot. ensureCapacity$default fills in the
 * default argument for ensureCapacity calls.
 */
package serial.support;

public abstract class CapacityBuffer {

    // Bit 0 of mask set means the capacity argument was left out.
    public static void ensureCapacity$default(CapacityBuffer buffer, int capacity, int mask, Object superMarker) {
        if (superMarker == null) {
            if ((mask & 1) != 0) {
                // For example, capacity 5 with the argument left out becomes 6, while a passed
                // capacity is set unchanged. A non-null superMarker throws instead.
                capacity = buffer.getCapacity() + 1;
            }
            buffer.setCapacity(capacity);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ensureCapacity");
    }

    public abstract int getCapacity();

    public abstract void setCapacity(int capacity);

    public abstract Object snapshot();
}
