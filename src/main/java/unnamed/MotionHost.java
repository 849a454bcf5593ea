package unnamed;

import android.view.animation.Interpolator;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * The motion layout that a ScrollParallaxListener drives, and how its progress follows the
 * scroll.
 */
public final class MotionHost {
    public final MotionLayout motionLayout;
    public final Interpolator progressInterpolator;

    public MotionHost(MotionLayout motionLayout, Interpolator progressInterpolator) {
        this.motionLayout = motionLayout;
        this.progressInterpolator = progressInterpolator;
    }
}
