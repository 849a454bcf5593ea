/*
 * Keyframe-driven animation base. The constructor wraps the keyframe list in a SliderModel.
 * setProgress clamps a new progress into the model's min/max range and notifies listeners.
 * getValue maps the progress within the current keyframe to a fraction, applies the keyframe's
 * interpolator or its separate x/y interpolators, and calls the subclass's getValueAt or
 * getSplitValue, caching the result. Min and max progress are looked up lazily, with -1 meaning
 * not yet read.
 */
package unnamed;

import android.animation.TimeInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyframeAnimation {
    public final SliderModel keyframes;
    /**
     * Listeners are called in insertion order by notifyUpdate; the initial capacity is 1.
     */
    public final ArrayList listeners = new ArrayList(1);
    /**
     * When true, getLinearProgress reports 0 whatever the progress, so every keyframe is read at
     * its start.
     */
    public boolean isDiscrete = false;
    public float progress = 0f;
    @Nullable
    public Object cachedValue = null;
    @Nullable
    public AppStatsTracker valueCallback;
    /**
     * Both bounds use -1 for "not yet read from the keyframe model"; getEndProgress and
     * setProgress fill them on first use.
     */
    public float minProgress = -1.0f;
    public float maxProgress = -1.0f;

    public BaseKeyframeAnimation(List keyframes) {
        SliderModel keyframesWrapper;
        // With no keyframes this uses EmptyKeyframes, with one keyframe AnimationValue, and with
        // more a KeyframeInterpolator.
        if (keyframes.isEmpty()) {
            keyframesWrapper = new EmptyKeyframes();
        } else if (keyframes.size() == 1) {
            keyframesWrapper = new AnimationValue(keyframes);
        } else {
            keyframesWrapper = new KeyframeInterpolator(keyframes);
        }

        this.keyframes = keyframesWrapper;
    }

    public final void addUpdateListener(@NonNull UpdateListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Calls onUpdate on each listener by index, re-reading the size on every pass, so a listener
     * added during notification is also called in the same pass.
     */
    public void notifyUpdate() {
        int i = 0;

        while (true) {
            ArrayList listeners = this.listeners;
            if (i >= listeners.size()) {
                break;
            }

            Object l = this.listeners.get(i);
            ((UpdateListener) l).onUpdate();
            ++i;
        }
    }

    /**
     * A static keyframe gives 0. Otherwise the keyframe's interpolator is applied to the linear
     * progress; with a linear interpolator, a linear progress of 0.5 stays 0.5.
     */
    public final float getInterpolatedProgress() {
        Keyframe keyframe = this.getCurrentKeyframe();
        return keyframe.isStatic() ? 0f : keyframe.interpolator.getInterpolation(this.getLinearProgress());
    }

    /**
     * Returns the keyframe supplied by the model's getValueFrom, ending a trace section before
     * returning it.
     */
    @NonNull
    public final Keyframe getCurrentKeyframe() {
        Keyframe keyframe = this.keyframes.getValueFrom();
        TraceUtil.endSection();
        return keyframe;
    }

    /**
     * getValue calls this only when a keyframe has both an x and a y interpolator; subclasses that
     * support separate dimensions override it, and otherwise it throws.
     */
    @Nullable
    public Object getSplitValue(
        @NonNull Keyframe keyframe,
        float time,
        float xInterpValue,
        float yInterpValue
    ) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    @Nullable
    public Object getValue() {
        float progress = this.getLinearProgress();
        Object value;
        // With no callback set and the model reporting the progress as in range, the previous
        // cachedValue is reused without recomputing.
        if (this.valueCallback == null && this.keyframes.isInRange(progress)) {
            value = this.cachedValue;
        } else {
            Keyframe keyframe = this.getCurrentKeyframe();
            TimeInterpolator xInterp = keyframe.xInterpolator;
            TimeInterpolator yInterp = keyframe.yInterpolator;
            // Separate x/y interpolators are applied to the raw linear progress, not to the
            // keyframe's single interpolator.
            if (xInterp != null && yInterp != null) {
                float xProgress = xInterp.getInterpolation(progress);
                float yProgress = yInterp.getInterpolation(progress);
                value = getSplitValue(keyframe, progress, xProgress, yProgress);
            } else {
                value = this.getValueAt(keyframe, this.getInterpolatedProgress());
            }
            // Stored so that a later call can reuse it through the first branch.
            cachedValue = value;
        }
        return value;
    }

    public final float getLinearProgress() {
        if (this.isDiscrete) {
            return 0.0F;
        } else {
            Keyframe keyframe = this.getCurrentKeyframe();
            // Maps progress into the keyframe's span: with start 0.2, end 0.6 and progress 0.5,
            // the result is (0.5-0.2)/(0.6-0.2) = 0.75.
            return keyframe.isStatic() ? 0.0F : (this.progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
        }
    }

    /**
     * Subclasses turn a keyframe and an interpolated fraction into the animated value.
     */
    public abstract Object getValueAt(
        Keyframe keyframe,
        float time
    );

    public float getEndProgress() {
        // Read from the model once, then reused on later calls.
        if (maxProgress == -1.0f) {
            maxProgress = keyframes.getMaxValue();
        }
        return maxProgress;
    }

    /**
     * Clamps the requested progress to [minProgress, getEndProgress()]; with min 0 and max 1, a
     * request of 1.3 stores 1. An empty model ignores every call.
     */
    public void setProgress(float progress) {
        float effectiveProgress;
        final SliderModel kf = this.keyframes;
        if (kf.isEmpty()) {
            return;
        }
        if (minProgress == -1f) {
            minProgress = kf.getMinValue();
        }
        if (progress < minProgress) {
            if (minProgress == -1f) {
                minProgress = kf.getMinValue();
            }
            effectiveProgress = minProgress;
        } else {
            final float maxValue = this.getEndProgress();
            if (progress > maxValue) {
                effectiveProgress = maxValue;
            } else {
                effectiveProgress = progress;
            }
        }

        // An unchanged progress returns early, so listeners are not notified again for the same
        // position.
        if (effectiveProgress == this.progress) {
            return;
        }

        this.progress = effectiveProgress;
        // The progress is stored even when the model rejects it as a valid value; only the
        // notification is skipped.
        if (kf.isValidValue(effectiveProgress)) {
            this.notifyUpdate();
        }
    }

    /**
     * A non-null callback also makes getValue recompute on every call instead of returning
     * cachedValue.
     */
    public final void setValueCallback(@Nullable AppStatsTracker valueCallback) {
        AppStatsTracker previous = this.valueCallback;
        if (previous != null) {
            previous.getClass();
        }

        this.valueCallback = valueCallback;
    }

}
