/*
 * Produces a keyframe's animated value at a fraction, with the behaviour chosen by
 * interpolationKind. Kinds 0 and 1 go through interpolateInt, which first lets valueCallback
 * supply the value and otherwise blends start and end: kind 0 through a clamped color blend, kind
 * 1 linearly. Any other kind steps, returning the start value until the end.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class IntKeyframeInterpolator extends ListAdapterBase {
    public final int interpolationKind;

    public IntKeyframeInterpolator(int type, List keyframeList) {
        super(keyframeList);
        this.interpolationKind = type;
    }

    public int interpolateInt(Keyframe keyframe, float fraction) {
        switch (this.interpolationKind) {
            case 0:
                // If either value is missing, Assertions.fail is called and 0 is returned.
                if (keyframe.startValue == null || keyframe.endValue == null) {
                    Assertions.fail("Missing values for keyframe.");
                    return 0;
                }

                Integer start = (Integer) keyframe.startValue;
                Integer end = (Integer) keyframe.endValue;
                AppStatsTracker callback = this.valueCallback;
                if (callback != null) {
                    // getClass throws NullPointerException when endFrame is null, before the
                    // callback is asked.
                    keyframe.endFrame.getClass();
                    getLinearProgress();
                    
                    Integer result = (Integer) callback.invokeWith(start, end);
                    // A non-null callback result wins; null falls through to the blend.
                    if (result != null) return result;
                }
                // The fraction is clamped first, so 1.3 reaches interpolateColor as 1.0.
                return AppUtils2.interpolateColor(MathUtils.clamp(fraction, 0.0F, 1.0F), start, end);
            default:
                if (keyframe.startValue == null || keyframe.endValue == null) {
                    Assertions.fail("Missing values for keyframe.");
                    return 0;
                }

                AppStatsTracker callback2 = this.valueCallback;
                if (callback2 != null) {
                    keyframe.endFrame.getClass();
                    Object endVal = keyframe.endValue;
                    Object startVal = keyframe.startValue;

                    getLinearProgress();
                    Integer result = (Integer) callback2.invokeWith(startVal, endVal);
                    if (result != null) return result;
                }

                // A cache equal to this constant is replaced by the unboxed start value, so later
                // calls read the int directly.
                if (keyframe.startIntCache == 784923401) {
                    keyframe.startIntCache = (Integer) keyframe.startValue;
                }
                int startInt = keyframe.startIntCache;

                if (keyframe.endIntCache == 784923401) {
                    keyframe.endIntCache = (Integer) keyframe.endValue;
                }
                PointF zeroPoint = MathUtils.zeroPoint;
                // This blend is not clamped: start 10, end 30 and fraction 0.25 give 0.25*20+10 =
                // 15. Fractions outside 0..1 extrapolate, and the cast truncates toward zero.
                return (int) (fraction * (keyframe.endIntCache - startInt) + startInt);
        }
    }

    @Override
    public final Object getValueAt(Keyframe keyframe, float fraction) {
        switch (this.interpolationKind) {
            case 0:
                return this.interpolateInt(keyframe, fraction);
            case 1:
                return this.interpolateInt(keyframe, fraction);
            default:
                // The start value holds until fraction is exactly 1 and endValue is non-null.
                if (fraction == 1.0F && keyframe.endValue != null) {
                    return (TextStyle2) keyframe.endValue;
                }
                return (TextStyle2) keyframe.startValue;
        }
    }
}
