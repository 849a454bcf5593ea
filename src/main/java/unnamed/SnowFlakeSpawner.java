/*
 * Drives snowfall as a countdown timer over a SnowFlakesLayout. Each tick builds one flake image
 * view, sizes and places it, adds it to the layout, and starts an animation set that falls and may
 * also rotate and fade. A SnowFlakeRemoveAnimation timer with the same duration is started and
 * stored on the view under a tag. onFinish uses the snowing flag so its work runs once; it stops
 * and clears flakeImage, then posts a runnable to the layout's handler.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.lorsaza.gphone.base.SnowFalling.SnowFlakesLayout;

import java.util.Random;

/**
 * Adds a falling flake on every tick and stops snowing when finished.
 */
public final class SnowFlakeSpawner extends TimedAnimation {

   public final SnowFlakesLayout layout;

   public SnowFlakeSpawner(final SnowFlakesLayout layout, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.layout = layout;
   }

   @Override
   public final void onFinish() {
      if (!layout.snowing)
         return;
      // The flag is cleared first so a later onFinish returns early.
      layout.snowing = false;
      layout.flakeImage.stopTiming();
      layout.flakeImage = null;
      layout.handler.post(new DispatchRunnable3(9, layout));
   }

   @Override
   public final void onTick() {
      SnowFlakesLayout layout = this.layout;
      final Random r = layout.random;
      // generate image view
      final ContextImageView iv = new ContextImageView(layout.context);
      iv.setClickable(false);
      iv.setImageResource(layout.imageResourceId);
      // init layout params
      int width = PermissionUtils.dpToPxRounded(layout.flakeCount);
      int height = width;

      if (layout.enableRotation) {
         width = PermissionUtils.dpToPxRounded(r.nextInt(layout.flakeCount) +  layout.flakeStep);
         height = width;
      }

      final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
      // padding falls in 1 to minFlakeSpeed; with minFlakeSpeed 300, width 40 and padding 5 the
      // left margin is 255 px.
      int padding = r.nextInt((int) layout.minFlakeSpeed) + 1;
      lp.setMargins((int) (layout.minFlakeSpeed - width - padding), 0, 0, 0);

      // add it to main view
      layout.addView(iv, lp);
      // animation set
      final AnimationSet as = new AnimationSet(false);
      // translate animation, from top to bottom
      TranslateAnimation ta = new TranslateAnimation(0, 0, 0, layout.maxFlakeSpeed);
      // Falls vertically by maxFlakeSpeed pixels over the full duration.
      ta.setDuration(layout.animateDuration);
      as.addAnimation(ta);
      // rotate animation
      if (layout.enableRandomCurving) {
         int mid = r.nextInt(180);
         // delta falls in -90 to 89 degrees.
         final int delta = mid - 90;
         final Animation ra = new RotateAnimation(0, delta);
         // Rotation starts one twentieth of the duration late: 2000 ms gives a 100 ms offset.
         ra.setStartOffset(layout.animateDuration / 20);
         ra.setDuration(layout.animateDuration);
         as.addAnimation(ra);
      }
      // alpha animation
      if (layout.enableAlphaFade) {
         // Fades from fully opaque to 0.3 alpha over the whole fall.
         final Animation ra = new AlphaAnimation(1, 0.3F);
         ra.setDuration(layout.animateDuration);
         as.addAnimation(ra);
      }
      // The removal timer uses animateDuration as both its length and its tick interval.
      SnowFlakeRemoveAnimation task = new SnowFlakeRemoveAnimation(layout, layout.animateDuration, layout.animateDuration, iv);
      task.start();
      iv.setTag(2131297821, task);
      // start animation
      iv.setAnimation(as);
      as.startNow();
   }
}
