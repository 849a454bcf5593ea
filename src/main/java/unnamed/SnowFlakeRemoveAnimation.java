/*
 * Timed animation bound to one flake view in a SnowFlakesLayout; finishing and cancelling end the
 * same way: timing stops, the view's animation and tagged value are cleared, and the view leaves
 * the layout.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.base.SnowFalling.SnowFlakesLayout;

public final class SnowFlakeRemoveAnimation extends TimedAnimation {
   public final SnowFlakesLayout layout;
   public final ContextImageView view;

   public SnowFlakeRemoveAnimation(SnowFlakesLayout layout, long start, long duration, ContextImageView view) {
      super(start, duration);
      this.layout = layout;
      this.view = view;
   }

   @Override
   public final void onCancel() {
      // Cancel reuses onFinish so a cancelled flake is removed just like a finished one.
      this.onFinish();
   }

   // Removes the flake view from the layout once its animation ends.
   @Override
   public final void onFinish() {
      this.stopTiming();
      View flake = this.view;
      flake.clearAnimation();
      // Clears the value kept under this tag key so the removed view no longer holds it.
      flake.setTag(2131297821, null);
      this.layout.removeView(flake);
   }
}
