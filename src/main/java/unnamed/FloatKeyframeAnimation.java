/*
 * Produces float values between a keyframe's start and end. getCurrentValue feeds the current
 * keyframe and interpolated progress into interpolateValue. getValueAt boxes the same result for
 * the base class. A value callback, when set, may supply the value; otherwise the keyframe's
 * cached floats are blended with lerp.
 */
package unnamed;

import java.util.List;

public final class FloatKeyframeAnimation extends ListAdapterBase {
    public final float getCurrentValue() {
        return interpolateValue(getCurrentKeyframe(), getInterpolatedProgress());
    }

    public final float interpolateValue(Keyframe keyframe, float alpha) {
        Object startValue = keyframe.startValue;
        Object endValue = keyframe.endValue;
        if (startValue != null && endValue != null) {
            AppStatsTracker appStatsTracker = this.valueCallback;
            if (appStatsTracker != null) {
                keyframe.endFrame.getClass();
                getLinearProgress();
                // A non-null callback result is returned as is; a null result falls through to the
                // cached interpolation.
                Float value = (Float) appStatsTracker.invokeWith(startValue, endValue);
                if (value != null) {
                    return value.floatValue();
                }
            }
            // -3987645.8f marks a cached value that has not been filled in yet
            if (keyframe.cachedStartFloat == -3987645.8f) {
                // Each cache is filled once per keyframe, so later frames skip the unboxing.
                // startValue and endValue must be Floats.
                keyframe.cachedStartFloat = ((Float) startValue).floatValue();
            }
            float f = keyframe.cachedStartFloat;
            if (keyframe.cachedEndFloat == -3987645.8f) {
                keyframe.cachedEndFloat = ((Float) endValue).floatValue();
            }
            return MathUtils.lerp(f, keyframe.cachedEndFloat, alpha);
        }
        // A missing start or end value is reported through Assertions.fail; if that returns, the
        // result is 0.
        Assertions.fail("Missing values for keyframe.");
        return 0.0f;
    }

    @Override
    public final Object getValueAt(Keyframe keyframe, float f) {
        return Float.valueOf(interpolateValue(keyframe, f));
    }

    public FloatKeyframeAnimation(List list) {
        super(list);
    }
}
