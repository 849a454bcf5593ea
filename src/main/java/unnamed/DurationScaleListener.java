/*
 * Copies each platform animator duration scale change into the owning AnimationHandler's
 * mDurationScale, so dynamic animations follow the system setting.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.dynamicanimation.animation.AnimationHandler;

public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
   public final AnimationHandler.DurationScaleChangeListener33 listener;

   public DurationScaleListener(AnimationHandler.DurationScaleChangeListener33 it) {
      this.listener = it;
   }

   @Override
   public final void onChanged(float it) {
      this.listener.this$0.mDurationScale = it;
   }
}
