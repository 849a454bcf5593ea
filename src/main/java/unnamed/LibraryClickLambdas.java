/*
 * A library lambda that R8 merged into ActionClickListener4 and that no app code creates: the tap
 * target view's click handler (the view named AdLoadListener in the first commit, InsetDrawingLayout's
 * base: the TapTargetView library's view). It reads package-private members of that view, so the build
 * leaves this file out; the library's view handles its own clicks, and TapTargetListener closes the
 * tip on a tap on its outer circle as this handler does.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class LibraryClickLambdas implements View.OnClickListener {
    public final int action;
    public final Object target;

    public LibraryClickLambdas(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i == 6) {
            // Handle AdLoadListener case
            AdLoadListener adLoadListener = (AdLoadListener) this.target;
            Rect rect = adLoadListener.visibleRect;
            AdCacheManager adCacheManager = adLoadListener.cache;
            
            // Nothing happens without a cache and a location, or while the listener is inactive.
            if (adCacheManager == null || adLoadListener.location == null || !adLoadListener.active) return;
            
            // Both checks measure distance against the view size. The near check wins over the far
            // one, and preload is tried only when neither holds.
            boolean isAdCenterNear = AdLoadListener.distance(rect.centerX(), rect.centerY(), (int) adLoadListener.viewWidth, (int) adLoadListener.viewHeight) <= adLoadListener.nearThreshold;
            boolean isAdFar = AdLoadListener.distance(adLoadListener.location[0], adLoadListener.location[1], (int) adLoadListener.viewWidth, (int) adLoadListener.viewHeight) <= adLoadListener.farThreshold;
            
            if (isAdCenterNear) {
                // Deactivating before cancelling means later clicks stop at the guard above.
                adLoadListener.active = false;
                adCacheManager.cancelLoad(adLoadListener);
            } else if (isAdFar) {
                adCacheManager.loading = true;
                adLoadListener.load(false);
            } else if (adLoadListener.preloadEnabled) {
                adLoadListener.active = false;
                adCacheManager.requestLoad(adLoadListener);
            }
        }
    }
}
