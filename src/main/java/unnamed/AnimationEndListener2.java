/*
 * Listens to an Animator and, when it ends, pushes the adapter's target value through applyValue
 * and clears its animating flag; cancel, repeat and start do nothing.
 */
package unnamed;

import android.animation.Animator;

public final class AnimationEndListener2 implements Animator.AnimatorListener {
    public final ChartAdapter adapter;

    public AnimationEndListener2(ChartAdapter chartAdapter) {
        this.adapter = chartAdapter;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ChartAdapter chartAdapter = this.adapter;
        // Android calls onAnimationEnd after a cancel as well, so a cancelled animation still
        // settles on the target value.
        chartAdapter.applyValue(chartAdapter.targetValue());
        chartAdapter.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
