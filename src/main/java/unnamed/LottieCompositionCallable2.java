/*
 * A Callable that loads a Lottie composition for a fixed key. It calls
 * CompositionCache.fetchComposition with the animation view's context and returns whatever that
 * call returns.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class LottieCompositionCallable2 implements Callable {

    public final LottieAnimationView view;
    public final String cacheKey;

    public LottieCompositionCallable2(LottieAnimationView view, String cacheKey) {
        this.view = view;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object call() {
        LottieAnimationView lottieAnimationView = this.view;
        // The flag is read when call runs, not at construction, so a change made before the task
        // executes is seen.
        boolean isRawResource = lottieAnimationView.cacheComposition;
        String cacheKey = this.cacheKey;
        // When the view's cacheComposition flag is set, the third argument is "asset_" plus the
        // key. Otherwise it is null.
        if (isRawResource) {
            Context context = lottieAnimationView.getContext();
            return CompositionCache.fetchComposition(context, cacheKey, "asset_" + cacheKey);
        } else {
            return CompositionCache.fetchComposition(lottieAnimationView.getContext(), cacheKey, null);
        }
    }
}
