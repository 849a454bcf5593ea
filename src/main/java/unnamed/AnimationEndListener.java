/*
 * Runs the Action2 held in a CacheHolder when an animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final CacheHolder holder;

    public AnimationEndListener(CacheHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The cache is read when the animation ends, not when the listener is built, so the action
        // stored at that moment is the one that runs.
        Action2 action2 = (Action2) this.holder.cache;
        action2.run();
    }
}
