package arrayutil;

import java.util.Arrays;

/**
 * Equality helpers for primitive arrays, delegating to {@link java.util.Arrays#equals}.
 */
public abstract class ArrayUtils extends ArrayBase
{
    /**
     * Compares two short arrays element by element.
     *
     * @param l left array operand
     * @param r right array operand
     * @return {@code true} if arrays are element-wise equal or both null, {@code false} otherwise
     */
    public static boolean shortsEqual(short[] l, short[] r)
    {
        // Arrays.equals returns true when both arrays are null, false when only one is, and
        // otherwise compares lengths and then each element in order.
        return Arrays.equals(l == null ? null : l, r == null ? null : r);
    }

    /**
     * Compares two byte arrays element by element.
     *
     * @param l left array operand
     * @param r right array operand
     * @return {@code true} if arrays are element-wise equal or both null, {@code false} otherwise
     */
    public static boolean bytesEqual(byte[] l, byte[] r)
    {
        // Same null handling as shortsEqual: two nulls are equal, a single null never equals
        // anything.
        return Arrays.equals(l == null ? null : l, r == null ? null : r);
    }

    /**
     * Compares two int arrays element by element.
     *
     * @param l left array operand
     * @param r right array operand
     * @return {@code true} if arrays are element-wise equal or both null, {@code false} otherwise
     */
    public static boolean intsEqual(int[] l, int[] r)
    {
        // Two empty arrays compare equal to each other but never to null.
        return Arrays.equals(l == null ? null : l, r == null ? null : r);
    }

    /**
     * Compares two long arrays element by element.
     *
     * @param l left array operand
     * @param r right array operand
     * @return {@code true} if arrays are element-wise equal or both null, {@code false} otherwise
     */
    public static boolean longsEqual(long[] l, long[] r)
    {
        return Arrays.equals(l == null ? null : l, r == null ? null : r);
    }

}
