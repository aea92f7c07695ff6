/*
 * Long arithmetic that throws ArithmeticException on overflow instead of wrapping around.
 */
package app.util;

public abstract class SafeMath
{
    public static final long addExact(long x, long y)
    {
        return Math.addExact(x, y);
    }

    public static final long multiplyExact(long x, long y)
    {
        return Math.multiplyExact(x, y);
    }
}
