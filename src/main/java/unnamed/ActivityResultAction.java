/*
 * A window task that, when run with an activity, starts an AdController ad load with a
 * CallbackHolder carrying the stored AdBannerHelper, EventSink, that activity and the constant 10.
 */
package unnamed;

import android.app.Activity;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

public final class ActivityResultAction extends BaseWndTask {
    public static volatile boolean initialized = true;
    public final EventSink settings;
    public final AdBannerHelper callback;

    public ActivityResultAction(blBaseGgFrgWnd holder, EventSink active, AdBannerHelper ads) {
        super(holder);

        settings = active;
        callback = ads;
    }

    @Override
    public void execute(Activity activity) {
        final AdBannerHelper adsRef = callback;
        AdController.loadAd(new CallbackHolder(adsRef, settings, activity, 10));
    }
}
