/*
 * Click handler that opens the about window for one app entry: on click it takes the host
 * fragment's activity and passes the entry's label, the stored item id and the title to
 * AboutWnd.startWithMissingApp.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.AdHostWnd;

public final class AboutItemClickListener implements View.OnClickListener {
    public final AdHostWnd fragment;
    public final int itemId;
    public final String title;
    public final AppEntry item;

    public AboutItemClickListener(AdHostWnd fragment, int itemId, AppEntry item, String title) {
        this.fragment = fragment;
        this.itemId = itemId;
        this.item = item;
        this.title = title;
    }

    @Override
    public final void onClick(View view) {
        AdHostWnd fragment = this.fragment;
        // requireActivity throws if the fragment is not attached, so a click after detach fails
        // here.
        FragmentActivity activity = fragment.requireActivity();
        String label = item.label;
        AboutWnd.startWithMissingApp(activity, fragment, false, itemId, label,
              title, -1);
    }
}
