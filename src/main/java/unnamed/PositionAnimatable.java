package unnamed;

import android.graphics.PointF;

import java.util.List;

/**
 * A keyframe animation between values that can be blended directly: points and numbers move in a
 * straight line from the keyframe's start to its end value; values of any other type jump to the
 * end value when the keyframe ends. kind tells which property of the shape the animation drives.
 */
public final class PositionAnimatable extends gq {
    public final int kind;
    public final PointF point = new PointF();

    public PositionAnimatable(int kind, List keyframes) {
        super(keyframes);
        this.kind = kind;
    }

    @Override
    public final Object getValueAt(Keyframe keyframe, float fraction) {
        Object start = keyframe.startValue;
        Object end = keyframe.endValue == null ? start : keyframe.endValue;
        if (start instanceof PointF && end instanceof PointF) {
            PointF from = (PointF) start;
            PointF to = (PointF) end;
            this.point.set(MathUtils.lerp(from.x, to.x, fraction), MathUtils.lerp(from.y, to.y, fraction));
            return this.point;
        }
        if (start instanceof Float && end instanceof Float) {
            return MathUtils.lerp((Float) start, (Float) end, fraction);
        }
        return fraction < 1f ? start : end;
    }
}
