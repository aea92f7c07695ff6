/*
 * Immutable holder of two scalar parts with their basis. Only first and basis have getters, and
 * second is read through its field.
 */
package solbetix;

import java.math.BigInteger;

public class ScalarDecomposition {

    public final BigInteger first;
    public final BigInteger second;
    public final ScalarBasis basis;

    public ScalarDecomposition(BigInteger first, BigInteger second, ScalarBasis basis) {
        this.first = first;
        this.second = second;
        this.basis = basis;
    }

    public BigInteger getFirst() {
        return first;
    }
    
    public ScalarBasis getBasis() {
        return basis;
    }
    
}
