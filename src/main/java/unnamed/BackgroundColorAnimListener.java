/*
 * Keeps an AppOptsWnd's status bar and root background in step with an AnimatorSet. At start the
 * status bar takes startColor and at end it takes endColor. Each time, the root group gets a plain
 * ColorDrawable of fallbackColor.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd;

public final class BackgroundColorAnimListener extends AnimatorListenerAdapter {
   public final AppOptsWnd wnd;
   public final AnimatorSet animatorSet;

   public BackgroundColorAnimListener(AppOptsWnd wnd, AnimatorSet animatorSet) {
      this.wnd = wnd;
      this.animatorSet = animatorSet;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      // Detaches itself first, so a reused AnimatorSet does not call this listener again.
      this.animatorSet.removeListener(this);
      AppOptsWnd wnd = this.wnd;
      // End updates are skipped once the window is invalid; start updates have no such check.
      if (!wnd.IsWndInvalid()) {
         int color = wnd.fallbackColor;
         StatusBarUtils.setStatusBarColor(wnd, wnd.endColor);
         ((ViewGroup)wnd.getRootGroup()).setBackground(new ColorDrawable(color));
      }

   }

   @Override
   public void onAnimationStart(Animator animator) {
      AppOptsWnd wnd = this.wnd;
      int color = wnd.fallbackColor;
      StatusBarUtils.setStatusBarColor(wnd, wnd.startColor);
      ((ViewGroup)wnd.getRootGroup()).setBackground(new ColorDrawable(color));
   }
}
