/*
 * Immutable lattice data for splitScalar: two vectors (a1, b1) and (a2, b2), multipliers g1 and
 * g2, and the shift bits.
 */
package solbetix;

import java.math.BigInteger;

public class ScalarBasis {

    public final BigInteger a1, b1, a2, b2;
    public final BigInteger g1, g2;
    public final int bits;

    /**
     * Throws IllegalArgumentException naming the parameter if the array is null, not exactly two
     * long, or holds a null.
     */
    public static void checkPair(BigInteger[] pair, String name) {
        if (pair == null || pair.length != 2 || pair[0] == null || pair[1] == null) {
            throw new IllegalArgumentException("'" + name + "' must consist of exactly 2 (non-null) values");
        }
    }

    /**
     * Each vector is read as a first and second component. Bits must be at least 1 for the
     * rounding in multiplyAndShiftRound.
     */
    public ScalarBasis(BigInteger[] v1, BigInteger[] v2, BigInteger g1, BigInteger g2, int bits) {
        checkPair(v1, "v1");
        checkPair(v2, "v2");

        this.a1 = v1[0];
        this.b1 = v1[1];
        this.a2 = v2[0];
        this.b2 = v2[1];
        this.g1 = g1;
        this.g2 = g2;
        this.bits = bits;
    }
    
    public BigInteger getB1() {
        return b1;
    }

    public BigInteger getA2() {
        return a2;
    }

    public BigInteger getG1() {
        return g1;
    }

    public int getBits() {
        return bits;
    }

    public BigInteger getG2() {
        return g2;
    }
    public BigInteger getA1() {
        return a1;
    }
    public BigInteger getB2() {
        return b2;
    }
    
}
