/*
 * Keeps point in step with two number animations. setProgress moves both to the same progress and
 * copies their values into point. getValueAt returns callbackPoint, which takes point's
 * coordinates unless a callback's non-null result replaces x or y.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;

/**
 * A point animated by two separate number animations, one for x and one for y. Each axis may get
 * its own value callback.
 */
public final class SplitPositionAnimation extends gq {
    public final PointF point = new PointF();
    public final PointF callbackPoint = new PointF();
    public final BaseKeyframeAnimation xAnimation;
    public final BaseKeyframeAnimation yAnimation;
    public AppStatsTracker xCallback;
    public AppStatsTracker yCallback;

    public SplitPositionAnimation(BaseKeyframeAnimation xAnimation, BaseKeyframeAnimation yAnimation) {
        super(Collections.emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        // Pulls both axes to the inherited progress so that point holds their values before the
        // first read.
        setProgress(this.progress);
    }

    @Override
    public void setProgress(float progress) {
        this.xAnimation.setProgress(progress);
        this.yAnimation.setProgress(progress);
        this.point.set(((Float) this.xAnimation.getValue()).floatValue(), ((Float) this.yAnimation.getValue()).floatValue());
        notifyUpdate();
    }

    @Override
    public Object getValue() {
        return getValueAt(null, 0.0f);
    }

    @Override
    public Object getValueAt(Keyframe keyframe, float progress) {
        float x = this.point.x;
        float y = this.point.y;
        if (this.xCallback != null) {
            Float value = (Float) this.xCallback.invokeWith(this.xAnimation.getValue(), this.xAnimation.getValue());
            if (value != null) {
                x = value.floatValue();
            }
        }
        if (this.yCallback != null) {
            Float value = (Float) this.yCallback.invokeWith(this.yAnimation.getValue(), this.yAnimation.getValue());
            if (value != null) {
                y = value.floatValue();
            }
        }
        // A separate point is filled so that callback results never overwrite the raw values kept
        // in point.
        this.callbackPoint.set(x, y);
        return this.callbackPoint;
    }
}
