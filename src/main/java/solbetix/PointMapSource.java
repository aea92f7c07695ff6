package solbetix;

import ec.PointMap;

/**
 * Supplies a point map and reports whether that map is efficient.
 */
public interface PointMapSource {

    PointMap getPointMap();
    
    boolean hasEfficientPointMap();

}
