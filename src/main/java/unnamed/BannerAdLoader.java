/*
 * Loads one banner into a container, either a standard ads SDK AdView or a native banner view,
 * according to the next request in a queue. loadNext removes the head of queue and maps its type
 * onto loadBanner's arguments. loadBanner records the container and ID table, adds the view
 * centered in the container, and starts the load with a BannerLoadCallback that points back to
 * this loader. adView and nativeHolder hold the view created last, and the other one is set to
 * null. Any exception during setup is swallowed and ends the call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorsaza.gphone.base.NativeAds.NativeBanner.blAdMobNativeBannerAdView;
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;

import java.util.UUID;

public final class BannerAdLoader {
    public AdView adView;
    /**
     * Rows of ID strings; loadBanner picks one row at random for each standard request.
     */
    public String[][] adUnitIds;
    public BannerAdAdapter nativeHolder;
    public ViewGroup container;
    public final SimpleQueue queue = new SimpleQueue();
    public int attempt = 0;

    public final boolean loadNext(Context ctx, ViewGroup adContainer, String[][] adUnitIds) {
        SimpleQueue simpleQueue = this.queue;
        // Removes from the front, so requests load in insertion order; an empty queue returns
        // false and nothing is started.
        NamedFlag next = simpleQueue.queue.size() == 0 ? null : (NamedFlag) simpleQueue.queue.remove(0);
        if (next == null) {
            return false;
        }
        // StringFlag and NamedSetting both become a standard banner (type 0) with enabled passed
        // as isAnchored; only a NamedSetting asks for a collapsible position to be worked out.
        if ((next instanceof StringFlag) || (next instanceof NamedSetting)) {
            loadBanner(ctx, adContainer, next.name, 0, next.enabled, next instanceof NamedSetting, null, 0, 0, adUnitIds);
        } else if (next instanceof NativeBannerRequest) {
            NativeBannerRequest requestSpec = (NativeBannerRequest) next;
            // Native requests pass -1 as the width, which lays the view out at MATCH_PARENT (-1)
            // instead of WRAP_CONTENT (-2).
            loadBanner(ctx, adContainer, requestSpec.name, 1, requestSpec.enabled, false, requestSpec.bannerView, -1, requestSpec.position, adUnitIds);
        }
        return true;
    }

    public final void loadBanner(Context ctx, ViewGroup adContainer, String unitName, int adType, boolean isAnchored, boolean isCollapsible, blAdMobNativeBannerAdView nativeBannerView, int getWidth, int gravity, String[][] adUnitIds) {
        this.container = adContainer;
        this.adUnitIds = adUnitIds;
        Bundle extras = new Bundle();
        if (adType == 1) {
            // Without a view nothing is added or loaded; only container and adUnitIds have
            // changed.
            if (nativeBannerView == null) {
                return;
            }
            try {
                this.nativeHolder = nativeBannerView;
                this.adView = null;
                // The view is added hidden, since 8 is View.GONE.
                nativeBannerView.setVisibility(8);
                int width = getWidth == -1 ? -1 : -2;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, -2);
                // 13 is RelativeLayout.CENTER_IN_PARENT and -1 is RelativeLayout.TRUE.
                params.addRule(13, -1);
                adContainer.addView(nativeBannerView, params);
                nativeBannerView.LoadAd(ctx, unitName, getWidth, gravity, new BannerLoadCallback(ctx, this));
                return;
            } catch (Throwable th) {
                return;
            }
        }
        if (adType == 0) {
            try {
                AdView adView = new AdView(ctx);
                this.adView = adView;
                this.nativeHolder = null;
                AdSize adSize = AdSize.讂;
                int collapsibleType = 0;
                // Anchored banners get an adaptive size from the rounded window width; a size
                // whose 虆 value is 100 or more is rebuilt with 100 in that place.
                if (isAnchored) {
                    Point size = new Point();
                    PermissionUtils.getRoundedWindowSize(ctx, size);
                    AdSize size2 = AdSize.Companion.虆(ctx, size.x, 0);
                    if (size2.虆 >= 100) {
                        size2 = new AdSize(size2.case_, 100);
                    }
                    // A collapsible position is only chosen for an Activity with a found action
                    // bar view and with positive bar and container heights.
                    if (isCollapsible && (ctx instanceof Activity)) {
                        View findActionBarView = ActionBarLookup.findActionBarView((Activity) ctx);
                        if (findActionBarView != null) {
                            int[] bannerLoc = new int[2];
                            findActionBarView.getLocationInWindow(bannerLoc);
                            int top = bannerLoc[1];
                            int barHeight = findActionBarView.getHeight();
                            int bottom = top + barHeight;
                            int[] containerLoc = new int[2];
                            adContainer.getLocationInWindow(containerLoc);
                            int containerTop = containerLoc[1];
                            int containerHeight = adContainer.getHeight();
                            if (barHeight > 0) {
                                if (containerHeight > 0) {
                                    int maxTop = PermissionUtils.dpToPxRounded(16) + (bottom - containerHeight);
                                    // The container top must fall between the bar top and (bar
                                    // bottom minus container height plus 16 dp); otherwise no
                                    // collapsible extra is sent.
                                    if (containerTop >= top && containerTop <= maxTop) {
                                        // the container collapses towards the nearer edge when it sits in the upper or lower two fifths
                                        int doubled = barHeight * 2;
                                        // Example: a bar at top 100 with height 200 gives zone 80
                                        // and bottom 300; a container top up to 180 collapses to
                                        // top (1), one from 220 collapses to bottom (2), and one
                                        // in between adds no extra.
                                        int zone = doubled / 5;
                                        int topZoneEnd = top + zone;
                                        int bottomZoneStart = bottom - zone;
                                        if (containerTop <= topZoneEnd) {
                                            collapsibleType = 1;
                                        } else if (containerTop >= bottomZoneStart) {
                                            collapsibleType = 2;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (collapsibleType != 0) {
                        extras.putString("collapsible", collapsibleType == 1 ? "top" : "bottom");
                        // Each collapsible request carries a new random id.
                        extras.putString("collapsible_request_id", UUID.randomUUID().toString());
                    }
                    adSize = size2;
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                params.addRule(13, -1);
                adContainer.addView(adView, params);
                BannerAdRequest.Builder builder = new BannerAdRequest.Builder(unitName, adSize);
                if (adUnitIds != null) {
                    // Math.random() is below 1, so the index lies in 0 to length-1; every string
                    // of that row is added to builder.鐹.
                    int currentIdx = (int) (Math.random() * adUnitIds.length);
                    String[] row = adUnitIds[currentIdx];
                    int count = row.length;
                    for (int index = 0; index < count; index++) {
                        String value = adUnitIds[currentIdx][index];
                        builder.鐹.add(value);
                    }
                }
                // Only the collapsible step writes extras, so in every other case none are
                // attached.
                if (!extras.isEmpty()) {
                    builder.虆(extras);
                }
                adView.loadAd(builder.build(), new BannerLoadCallback(ctx, this));
            } catch (Throwable th2) {
            }
        }
    }
}
