package unnamed;

import java.util.List;

public final class FloatKeyframeAnimation extends ListAdapterBase {
    public final float getCurrentValue() {
        return interpolateValue(undoRedoRecord(), getInterpolatedProgress());
    }

    /**
     * A value callback, when set, can supply the result; a null from it falls back to linear
     * interpolation.
     */
    public final float interpolateValue(Keyframe keyframe, float alpha) {
        Object startValue = keyframe.startValue;
        Object endValue = keyframe.endValue;
        if (startValue != null && endValue != null) {
            AppStatsTracker appStatsTracker = this.valueCallback;
            if (appStatsTracker != null) {
                keyframe.endFrame.getClass();
                ensureValueCallback();
                Float value = (Float) appStatsTracker.invokeWith(startValue, endValue);
                if (value != null) {
                    return value.floatValue();
                }
            }
            // -3987645.8f marks a cached value that has not been filled in yet
            if (keyframe.endProgressCache == -3987645.8f) {
                keyframe.endProgressCache = ((Float) startValue).floatValue();
            }
            float f = keyframe.endProgressCache;
            if (keyframe.startProgressCache == -3987645.8f) {
                keyframe.startProgressCache = ((Float) endValue).floatValue();
            }
            // Example: values 10 and 20 with alpha 0.25 give 12.5.
            return MathUtils.lerp(f, keyframe.startProgressCache, alpha);
        }
        // Both values are required; a null start or end fails.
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
