/*
 * Result listener for a Lottie load. Variant 0 casts the result to a composition and sets it on
 * the view. Any other variant treats the result as a Throwable and reports it to the view's
 * failure listener.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieResultHandler implements AsyncResult.Listener {
  public final int variant;
  public final LottieAnimationView animationView;

  public LottieResultHandler(LottieAnimationView lottieAnimationView, int i) {
    this.variant = i;
    this.animationView = lottieAnimationView;
  }

  @Override
  public final void onResult(Object obj) {
    int i = this.variant;
    LottieAnimationView lottieAnimationView = this.animationView;
    switch (i) {
      case 0:
        lottieAnimationView.setComposition((AnimationComposition) obj);
        return;
      default:
        Throwable th = (Throwable) obj;
        int i2 = lottieAnimationView.fallbackResource;
        // A fallback resource of 0 means none is set, so the current image is kept.
        if (i2 != 0) {
          lottieAnimationView.setImageResource(i2);
        }
        AsyncResult.Listener failureListener = lottieAnimationView.failureListener;
        // Falls back to the view's default failure listener when none has been set.
        if (failureListener == null) {
          failureListener = LottieAnimationView.DEFAULT_FAILURE_LISTENER;
        }
        failureListener.onResult(th);
        return;
    }
  }
}
