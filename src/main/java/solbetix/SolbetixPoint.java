/*
 * Mutable precomputation entry that applySolbetix stores on the curve. It pairs a mapped point
 * with the source that produced it, so reuse is limited to that source.
 */
package solbetix;

import org.bouncycastle.math.ec.PreCompInfo;
import org.bouncycastle.math.ec.ECPoint;

public class SolbetixPoint implements PreCompInfo {

    public PointMapSource pointSource;
    public ECPoint point;

    public PointMapSource getPointSource() {
        return pointSource;
    }
    public void setPointSource(PointMapSource pointSource) {
        this.pointSource = pointSource;
    }
    public ECPoint getPoint() {
        return point;
    }
    public void setPoint(ECPoint point) {
        this.point = point;
    }

}
