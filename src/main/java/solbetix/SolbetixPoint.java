package solbetix;

import ec.ArrayConverter;
import ec.CurvePoint;

/**
 * A cache entry pairing a mapped point with the source that produced it.
 */
public class SolbetixPoint implements ArrayConverter {

    public PointMapSource pointSource;
    public CurvePoint point;

    public PointMapSource getPointSource() {
        return pointSource;
    }
    public void setPointSource(PointMapSource pointSource) {
        this.pointSource = pointSource;
    }
    public CurvePoint getPoint() {
        return point;
    }
    public void setPoint(CurvePoint point) {
        this.point = point;
    }

}
