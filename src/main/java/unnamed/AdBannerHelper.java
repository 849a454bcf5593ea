/*
 * Decides whether banner ads may appear and puts one into a layout container. canShowAds checks
 * the shared AdsState flags and an app-use count. loadBanner picks one of two containers found by
 * id and passes it to loadAdInto. loadAdInto creates a BannerAdLoader and posts an
 * ActivityResultAction task to the activity. adContainer and container keep the loader and its
 * view between calls, so once a loader exists a later loadAdInto only makes the view visible.
 * hideAds hides both containers and then calls destroy().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.MutableObjectLongMap;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.ad.blAdMobContainerView;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

public final class AdBannerHelper extends AdController {
    public static final MutableObjectLongMap loadTimes = new MutableObjectLongMap<>();

    public AdBannerHelper() {
        this.adContainer = null;
        this.container = null;
    }

    /**
     * Returns true only when ads are enabled, not purchased and not ad-free, and the use count is
     * at least 4. For example, a count of 3 gives false even with every flag allowing ads.
     */
    public static boolean canShowAds(Context context) {
        AdsState adsState = AdsState.INSTANCE;
        if (adsState.enabled.get() && !adsState.purchased.get() && !adsState.adFree.get()) {
            return PrefWnd.getAppUseCount(context) > 3;
        }
        return false;
    }

    public final void loadAdInto(blBaseGgFrgWnd activity, View view, boolean isOrientationChange, boolean isBannerAd, String adUnitId) {
        if (!canShowAds(activity)) {
            // The view is set to GONE (8) and nothing is loaded; any loader created earlier stays
            // in place.
            view.setVisibility(8);
            return;
        }
        view.setVisibility(0);
        BannerAdLoader adLoader = this.adContainer;
        // A non-null adContainer means a load already started, so the method only sets the view to
        // VISIBLE.
        if (adLoader == null) {
            // The view must be a blAdMobContainerView, or this cast throws.
            blAdMobContainerView container = (blAdMobContainerView) view;
            EventSink params = new EventSink();
            params.target = this;
            params.closed = isOrientationChange;

            // Without consent, nothing is stored, so a later call will try again.
            if (adLoader == null && ConsentHelper.isConsentObtained()) {
                ObjectUtils.verify();
                this.adContainer = new BannerAdLoader();
                this.container = container;

                BaseWndTask task = new ActivityResultAction(activity, params, this);
                Activity target = (Activity) task.activityRef.get();
                // If the task's activity reference yields null, the loader and container are still
                // kept but no task is posted.
                if (target != null) {
                    long delay = 0;
                    // initialized is static. Only the first post after it was set waits 350 ms;
                    // clearing it makes later posts run with no delay.
                    if (ActivityResultAction.initialized) {
                        ActivityResultAction.initialized = false;
                        delay = 350L;
                    }
                    ((DelayedPoster) target).PostDelayed(task, delay);
                }
            }
        }
    }

    public final void loadBanner(blBaseGgFrgWnd gdprFragment, String str) {
        // Either container id may be missing from the layout; the method returns only when both
        // are.
        ViewGroup start = (ViewGroup) gdprFragment.findViewById(2131296339);
        ViewGroup end = (ViewGroup) gdprFragment.findViewById(2131296338);
        if (end == null && start == null) {
            return;
        }
        if (canShowAds(gdprFragment)) {
            boolean z = true;
            // z records which container was chosen and is passed on as isBannerAd. If only start
            // exists, z stays true. If only end exists, end is used and z is false.
            if (end != null) {
                if (start == null) {
                    start = end;
                    z = false;
                } else {
                    // Both containers exist: pick one at random and hide the other
                    if (((int) (Math.random() * 2.0d)) != 0) {
                        z = false;
                    }
                    if (z) {
                        end.setVisibility(8);
                    } else {
                        start.setVisibility(8);
                        start = end;
                    }
                }
            }
            loadAdInto(gdprFragment, start, false, z, str);
            return;
        }
        // When ads are not allowed, each container that exists is set to GONE.
        if (end != null) {
            end.setVisibility(8);
        }
        if (start != null) {
            start.setVisibility(8);
        }
    }

    public final void hideAds(BaseMainActivity2 activity) {
        ViewGroup start = (ViewGroup) activity.findViewById(2131296339);
        ViewGroup end = (ViewGroup) activity.findViewById(2131296338);
        if (start != null) {
            start.setVisibility(8);
        }
        if (end != null) {
            end.setVisibility(8);
        }
        // destroy() runs even when neither container was found.
        destroy(); // This is the destroy() method from AdController
    }
}
