package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

/**
 * A keyframe of a point that moves along a curve: from the start point to the end point, bent by
 * the tangents kept in startCachedPoint (leaving the start) and endCachedPoint (arriving at the
 * end). path is null while the two points are missing or equal, and the point then jumps.
 */
public final class PathKeyframe extends Keyframe {
    public Path path;

    public PathKeyframe(AnimationComposition composition, Keyframe pointKeyframe) {
        super(composition, pointKeyframe.startValue, pointKeyframe.endValue, pointKeyframe.interpolator,
                pointKeyframe.xInterpolator, pointKeyframe.yInterpolator, pointKeyframe.startFrame, pointKeyframe.endFrame);
        this.startCachedPoint = pointKeyframe.startCachedPoint;
        this.endCachedPoint = pointKeyframe.endCachedPoint;
        createPath();
    }

    /** Builds path again from the current start and end values. */
    public final void createPath() {
        PointF start = (PointF) this.startValue;
        PointF end = (PointF) this.endValue;
        if (start == null || end == null || start.equals(end.x, end.y)) {
            this.path = null;
            return;
        }
        Path curve = new Path();
        curve.moveTo(start.x, start.y);
        PointF out = this.startCachedPoint;
        PointF in = this.endCachedPoint;
        if (out != null && in != null && (out.length() != 0.0f || in.length() != 0.0f)) {
            curve.cubicTo(start.x + out.x, start.y + out.y, end.x + in.x, end.y + in.y, end.x, end.y);
        } else {
            curve.lineTo(end.x, end.y);
        }
        this.path = curve;
    }
}
