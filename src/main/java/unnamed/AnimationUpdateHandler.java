/*
 * Passes each frame of a ValueAnimator to one of two targets chosen by kind. With kind 0, the
 * animated float goes to an app bar's shape drawable and to its background. Any other kind asks a
 * determinate progress drawable to redraw when its spec allows. Owner and drawable are cast
 * according to kind, so the constructor arguments must match the kind given.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;
import com.google.android.material.progressindicator.DeterminateDrawable;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.Iterator;

public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {

  /**
   * Kind 0 expects an AppBarLayout owner and a MaterialShapeDrawable; any other kind expects a
   * DeterminateDrawable owner and a BaseProgressIndicatorSpec.
   */
  public final int kind;
  public final Object owner;
  public final Object drawable;

  public AnimationUpdateHandler(
          int kind,
          Object owner,
          Object drawable
  ) {
    this.kind = kind;
    this.owner = owner;
    this.drawable = drawable;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    switch (kind) {
      case 0:
        AppBarLayout appBarLayout = (AppBarLayout) owner;
        MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) drawable;

        int actionBarSize1 = AppBarLayout.鷃;
        // The animator must produce Float values, or this cast fails on the first frame.
        float elevation = (float) animation.getAnimatedValue();
        materialShapeDrawable.籜(elevation);

        // The app bar's background receives the same value only when it is itself a
        // MaterialShapeDrawable.
        Drawable background = appBarLayout.贕;
        if (background instanceof MaterialShapeDrawable) {
          ((MaterialShapeDrawable) background).籜(elevation);
        }

        // These two listener collections are expected to be empty, because any element makes the
        // update throw from ListenerErrors instead of continuing.
        Iterator liftListeners = appBarLayout.鰳.iterator();
        if (liftListeners.hasNext()) {
          throw ListenerErrors.unexpectedListener(liftListeners);
        }

        Iterator offsetListeners = appBarLayout.鰝.iterator();
        if (offsetListeners.hasNext()) {
          throw ListenerErrors.unexpectedListener(offsetListeners);
        }
        return;

      default:

        DeterminateDrawable waveDrawable = (DeterminateDrawable) owner;
        BaseProgressIndicatorSpec progressSpec = (BaseProgressIndicatorSpec) drawable;

        FloatPropertyCompat property = DeterminateDrawable.贕;
        // The tests short-circuit from left to right: visibility is checked only after
        // progressSpec.虆(true) returns true and 襩 is nonzero, and only then is a redraw requested.
        boolean didLazyUpdate = progressSpec.虆(true) &&
                progressSpec.襩 != 0 &&
                waveDrawable.isVisible();

        if (didLazyUpdate) {
          waveDrawable.invalidateSelf();
        }
    }
  }
}
