package unnamed;

import android.app.Activity;
import android.view.View;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;

/**
 * The banner container's own clickable part: it opens the licence window, where the ads can be
 * removed.
 */
public final class AdClickListener implements View.OnClickListener {
    public final Activity activity;

    public AdClickListener(EventSink session, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LicWnd.startIfEnabled(activity);
    }
}
