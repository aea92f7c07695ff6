/*
 * Supplies the ECPointMap used by applySolbetix and tells callers whether it is efficient.
 */
package solbetix;

import org.bouncycastle.math.ec.ECPointMap;

public interface PointMapSource {

    ECPointMap getPointMap();
    
    boolean hasEfficientPointMap();

}
