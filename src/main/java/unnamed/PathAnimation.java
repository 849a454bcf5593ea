/*
 * Animates a point along each keyframe's Path. getValueAt measures the path's length, multiplies
 * it by the interpolated fraction, and reads the position at that distance. When a value callback
 * is set, it can supply the point instead. The PathMeasure is reset only when the keyframe
 * changes, and the same PointF is reused and returned on every call, so a caller that keeps a
 * result will see it change.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class PathAnimation extends ListAdapterBase {

    public final PointF point = new PointF();
    public final float[] position = new float[2];
    public final PathMeasure pathMeasure = new PathMeasure();
    public PathKeyframe cachedKeyframe;

    public PathAnimation(@NonNull ArrayList keyframes) {
        super(keyframes);
    }

    @Override
    public final Object getValueAt(final Keyframe keyframe, final float f) {
        final PathKeyframe keyframe2 = (PathKeyframe) keyframe;
        final Path path = keyframe2.path;
        // A keyframe without a path returns its start value as the point.
        if (path == null) return (PointF) keyframe.startValue;
        AppStatsTracker variableLapValueCallback = this.valueCallback;
        if (variableLapValueCallback != null) {
            keyframe2.endFrame.getClass();
            final Object startValue = keyframe2.startValue;
            final Object endValue = keyframe2.endValue;
            this.getLinearProgress();
            final PointF variableLapValue = (PointF) variableLapValueCallback.invokeWith(startValue, endValue);
            // A null callback result falls through to the position on the path.
            if (variableLapValue != null) return variableLapValue;
        }
        PathKeyframe cachedKeyframe = this.cachedKeyframe;
        PathMeasure pathMeasure = this.pathMeasure;
        // The measure is kept while the keyframe stays the same; setPath with forceClosed false
        // measures the path as open.
        if (cachedKeyframe != keyframe2) {
            pathMeasure.setPath(path, false);
            this.cachedKeyframe = keyframe2;
        }
        // For example, a 200-unit path at fraction 0.25 gives the point 50 units along it.
        final float n = pathMeasure.getLength() * f;
        final float[] position = this.position;
        pathMeasure.getPosTan(n, position, null);
        final float x = position[0];
        final float y = position[1];
        final PointF pointF = this.point;
        pointF.set(x, y);
        return pointF;
    }
}
