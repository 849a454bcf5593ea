/*
 * Recolors an app bar's background on every frame of a ValueAnimator. The animated Float value,
 * the app bar's 譸 field and the start color's default color go to MaterialColors.驂, and the
 * returned color becomes the background's fill through 驖. The same color tints appBar.贕 when
 * appBar.鷦 matches targetId. After that the app bar's two listener collections are walked.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class AppBarTintUpdater implements ValueAnimator.AnimatorUpdateListener {
   public final AppBarLayout appBar;
   public final ColorStateList startColor;
   public final MaterialShapeDrawable background;
   public final Integer targetId;

   public AppBarTintUpdater(AppBarLayout appBar, ColorStateList startColor, MaterialShapeDrawable background, Integer targetId) {
      this.appBar = appBar;
      this.startColor = startColor;
      this.background = background;
      this.targetId = targetId;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      AppBarLayout appBar = this.appBar;
      AbstractCollection pendingListeners = appBar.鰝;
      ArrayList liftListeners = appBar.鰳;
      // The animator's value must be a Float, or the cast throws ClassCastException.
      int finalBackgroundColor = MaterialColors.驂(((Float)animator.getAnimatedValue()).floatValue(), appBar.譸, this.startColor.getDefaultColor());
      ColorStateList fillColor = ColorStateList.valueOf(finalBackgroundColor);
      MaterialShapeDrawable background = this.background;
      background.驖(fillColor);
      if (appBar.贕 != null) {
         Integer originalColor = appBar.鷦;
         // equals is called on the app bar's Integer, so a null 鷦 skips the tint, and a null
         // targetId never matches.
         if (originalColor != null && originalColor.equals(this.targetId)) {
            appBar.贕.setTint(finalBackgroundColor);
         }
      }

      if (!liftListeners.isEmpty()) {
         int size = liftListeners.size();
         int index = 0;
         // size is read once before the loop. Null elements let the loop go on, and any non-null
         // element ends the method through CastErrors.onUnexpectedElement.
         while (index < size) {
            Object listener = liftListeners.get(index);
            index++;
            if (listener == null) {
               if (background.轝.髍 != null) {
                  throw null;
               }
               continue;
            }
            CastErrors.onUnexpectedElement();
            return;
         }
      }

      if (!pendingListeners.isEmpty()) {
         Iterator iterator = pendingListeners.iterator();
         if (iterator.hasNext()) {
            throw IterationErrors.unexpectedElement(iterator);
         }
      }
   }
}
