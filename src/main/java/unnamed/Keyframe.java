/*
 * Represents one animation segment between a start value and an end value, placed by frame inside
 * an AnimationComposition. Start and end progress are computed on first use as fractions of the
 * composition's frame span and then cached in fields, where Float.MIN_VALUE means not yet
 * computed. The constructors choose between a single interpolator, separate x and y interpolators,
 * or none at all, and isStatic reports the last case. With no composition, progress is always 0 at
 * the start and 1 at the end.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe {
	public final AnimationComposition composition;
	public final float startFrame;
	public Float endFrame;
	public final Interpolator xInterpolator;
	public final Interpolator yInterpolator;
	// Sentinel values mark these as not yet computed.
	public float cachedStartFloat = -3.9876458E06f;
	public float cachedEndFloat = -3.9876458E06f;
	public int startIntCache = 784923401;
	public int endIntCache = 784923401;
	/**
	 * Float.MIN_VALUE marks the start and end progress as uncomputed until getStartProgress or
	 * getEndProgress fills them in.
	 */
	public float startProgress = Float.MIN_VALUE;
	public float endProgress = Float.MIN_VALUE;
	public PointF startCachedPoint = null;
	public PointF endCachedPoint = null;
	public final Object startValue;
	public Object endValue;
	public final Interpolator interpolator;

	public Keyframe(AnimationComposition animationComposition, Object obj, Object obj2, Interpolator interpolator, float f, Float f2) {
		this.composition = animationComposition;
		this.startValue = obj;
		this.endValue = obj2;
		this.interpolator = interpolator;
		this.xInterpolator = null;
		this.yInterpolator = null;
		this.startFrame = f;
		this.endFrame = f2;
	}

	/**
	 * End progress is the start progress plus the keyframe's frame length divided by the
	 * composition span. For example, a composition from 0 to 100 with startFrame 25 and endFrame
	 * 75 gives 0.25 + 0.5 = 0.75, and a null endFrame gives 1.0.
	 */
	public final float getEndProgress() {
		AnimationComposition animationComposition = this.composition;
		if (animationComposition == null) {
			return 1.0f;
		}
		if (this.endProgress == Float.MIN_VALUE) {
			if (this.endFrame == null) {
				this.endProgress = 1.0f;
			} else {
				float f = this.startProgress;
				// Start progress is computed and cached here as well, so callers do not have to
				// call getStartProgress first.
				if (f == Float.MIN_VALUE) {
					float f2 = animationComposition.startFrame;
					f = (this.startFrame - f2) / (animationComposition.endFrame - f2);
					this.startProgress = f;
				}
				this.endProgress =
					f + ((this.endFrame.floatValue() - this.startFrame)
						/ (animationComposition.endFrame - animationComposition.startFrame));
			}
		}
		return this.endProgress;
	}

	/**
	 * Maps startFrame to a fraction of the composition's frame range, so frame 25 in a range of 0
	 * to 100 gives 0.25.
	 */
	public final float getStartProgress() {
		AnimationComposition animationComposition = this.composition;
		if (animationComposition == null) {
			return 0.0f;
		}
		if (this.startProgress == Float.MIN_VALUE) {
			float f = animationComposition.startFrame;
			this.startProgress = (this.startFrame - f) / (animationComposition.endFrame - f);
		}
		return this.startProgress;
	}

	public final boolean isStatic() {
		return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
	}

	public final String toString() {
		return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
	}

	/**
	 * Builds a constant keyframe with equal start and end values, no composition and no
	 * interpolators. isStatic is therefore true and progress runs from 0 to 1.
	 */
	public Keyframe(Object obj) {
		this.composition = null;
		this.startValue = obj;
		this.endValue = obj;
		this.interpolator = null;
		this.xInterpolator = null;
		this.yInterpolator = null;
		this.startFrame = Float.MIN_VALUE;
		this.endFrame = Float.MAX_VALUE;
	}

	public Keyframe(AnimationComposition animationComposition, Object obj, Object obj2, Interpolator interpolator, Interpolator interpolator2, Interpolator interpolator3, float f, Float f2) {
		this.composition = animationComposition;
		this.startValue = obj;
		this.endValue = obj2;
		this.interpolator = interpolator;
		this.xInterpolator = interpolator2;
		this.yInterpolator = interpolator3;
		this.startFrame = f;
		this.endFrame = f2;
	}

	/**
	 * Only the x and y interpolators are set and endFrame stays null, so getEndProgress returns
	 * 1.0 whenever a composition is present.
	 */
	public Keyframe(AnimationComposition animationComposition, Object obj, Object obj2, Interpolator interpolator, Interpolator interpolator2, float f) {
		this.composition = animationComposition;
		this.startValue = obj;
		this.endValue = obj2;
		this.interpolator = null;
		this.xInterpolator = interpolator;
		this.yInterpolator = interpolator2;
		this.startFrame = f;
		this.endFrame = null;
	}
}
