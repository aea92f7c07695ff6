/*
 * A PointMapSource that can also split a scalar into parts.
 */
package solbetix;

import java.math.BigInteger;

public interface ScalarDecomposer extends PointMapSource {

    BigInteger[] decomposeScalar(BigInteger n);
    
}
