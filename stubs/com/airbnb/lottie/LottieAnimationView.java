/*
 * Stand-in for com.airbnb.lottie.LottieAnimationView, the view of the Lottie library whose drawing
 * classes the tree holds a copy of (unnamed.DrawableHost and the layers and contents around it);
 * the served library's view works on its own classes, not on the copy. Only the members that the
 * tree's files use: it shows a composition through a DrawableHost, or its fallback image when
 * loading fails.
 */
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.AnimationComposition;
import unnamed.AsyncResult;
import unnamed.DrawableHost;

public class LottieAnimationView extends ImageView {
    /** Used when no failure listener is set: a failed load is an error of the app. */
    public static final AsyncResult.Listener DEFAULT_FAILURE_LISTENER = new AsyncResult.Listener() {
        @Override
        public void onResult(Object result) {
            throw new IllegalStateException("Unable to load composition.", (Throwable) result);
        }
    };

    public final DrawableHost lottieDrawable = new DrawableHost();
    /** Image resource shown when loading fails; 0 for none. */
    public int fallbackResource;
    public AsyncResult.Listener failureListener;
    /** Whether compositions loaded from assets are cached under their file name. */
    public boolean cacheComposition = true;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComposition(AnimationComposition composition) {
        this.lottieDrawable.setComposition(composition, null);
        setImageDrawable(null);
        setImageDrawable(this.lottieDrawable);
    }
}
