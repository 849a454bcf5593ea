/*
 * Mutable path data made of a start point, a closed flag and a list of curves.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData
{
    public final ArrayList curves;
    public boolean closed;
    public PointF startPoint;
    
    public ShapeData() {
        this.curves = new ArrayList();
    }
    
    /**
     * The curve list is copied, so later changes to the passed list do not affect this shape.
     */
    public ShapeData(final PointF startPoint, final boolean closed, final List list) {
        this.startPoint = startPoint;
        this.closed = closed;
        this.curves = new ArrayList(list);
    }
    
    @Override
    public final String toString() {
        return "ShapeData{numCurves=" + this.curves.size() + "closed=" + this.closed + "}";
    }
}
