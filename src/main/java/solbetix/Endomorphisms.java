/*
 * Static helpers for scalar splitting and point mapping on Bouncy Castle curves. splitScalar uses
 * multiplyAndShiftRound with a ScalarBasis to turn k into two smaller scalars. applySolbetix maps
 * a point through a PointMapSource and caches the result on the curve as a SolbetixPoint.
 */
package solbetix;

import org.bouncycastle.math.ec.PreCompInfo;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.PreCompCallback;

import java.math.BigInteger;

public abstract class Endomorphisms {

    /**
     * Computes n * |m| shifted right by {@code shift} bits, rounded half up, with the sign of m.
     */
    public static BigInteger multiplyAndShiftRound(BigInteger n, BigInteger m, int shift) {
        // The magnitude is rounded and the sign is restored afterwards, so rounding is symmetric
        // about zero.
        BigInteger product = n.multiply(m.abs()),
                shifted = product.shiftRight(shift);

        // Tests the highest discarded bit. For example, product 14 (1110) with shift 2 gives 3
        // plus 1, which is 4. Shift must be at least 1, because testBit(-1) throws
        // ArithmeticException.
        final boolean doRoundUp = product.testBit(shift - 1);
        if (doRoundUp) {
            shifted = shifted.add(org.bouncycastle.math.ec.ECConstants.ONE);
        }

        if (m.signum() < 0) {
            shifted = shifted.negate();
        }

        return shifted;
    }

    public static ECPoint applySolbetix(final PointMapSource pointSource, final ECPoint p) {
        // The curve keeps one "bc_endo" entry per point. The callback receives any earlier entry,
        // and its return value replaces it.
        return ((SolbetixPoint) p.getCurve().precompute(p, "bc_endo", new PreCompCallback() {
            @Override
            public PreCompInfo precompute(PreCompInfo tableInfo) {
                SolbetixPoint ep = null;
                if (tableInfo instanceof SolbetixPoint) {
                    ep = (SolbetixPoint) tableInfo;
                }

                // Reuses the cached point only if it is non-null and came from this exact source
                // by reference. Otherwise it maps p again.
                if (!(ep != null && ep.getPointSource() == pointSource && ep.getPoint() != null)) {
                    ECPoint mapped = pointSource.getPointMap().map(p);

                    ep = new SolbetixPoint();
                    ep.setPointSource(pointSource);
                    ep.setPoint(mapped);
                }

                return ep;
            }
        })).getPoint();
    }

    // Splits k into two shorter scalars using the basis vectors.
    public static BigInteger[] splitScalar(ScalarBasis lambdaVectors, BigInteger k) {
        BigInteger[] split = new BigInteger[2];

        int bits = lambdaVectors.getBits();

        // Each value is k times a multiplier divided by 2^bits, rounded to the nearest integer.
        BigInteger b1 = multiplyAndShiftRound(k, lambdaVectors.getG1(), bits);
        BigInteger b2 = multiplyAndShiftRound(k, lambdaVectors.getG2(), bits);

        BigInteger a1 = b1.multiply(lambdaVectors.getA1())
                .add(b2.multiply(lambdaVectors.getA2()));
        BigInteger a2 = b1.multiply(lambdaVectors.getB1())
                .add(b2.multiply(lambdaVectors.getB2()))
                .negate();

        // The first part is k minus the basis combination. The second is the negated combination
        // from the b components.
        split[0] = k.subtract(a1);
        split[1] = a2;
        return split;
    }

}
