package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Removes itself on the first global layout pass, then runs the action. The listener is removed
 * from the stored observer while it is alive, otherwise from the view's current observer.
 */
public final class GlobalLayoutOnce implements ViewTreeObserver.OnGlobalLayoutListener {
   public final ViewTreeObserver observer;
   public final View view;
   public final BillingTask action;

   public GlobalLayoutOnce(ViewTreeObserver observer, View view, BillingTask action) {
      this.observer = observer;
      this.view = view;
      this.action = action;
   }

   @Override
   public final void onGlobalLayout() {
      ViewTreeObserver targetObserver = this.observer;
      // Removing a listener from a dead observer throws, so once the stored one has died the
      // view's current observer is used.
      if (!targetObserver.isAlive()) {
         targetObserver = this.view.getViewTreeObserver();
      }

      // Removal comes before the action, so the action runs at most once even if it causes another
      // layout pass.
      targetObserver.removeOnGlobalLayoutListener(this);
      this.action.run();
   }
}
