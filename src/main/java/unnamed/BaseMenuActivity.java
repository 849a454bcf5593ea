/*
 * Fragment base that cuts the options menu down to four entries and routes their selections. It
 * opts into the options menu when created, hides every other item each time the menu is prepared,
 * and handles clicks using the host activity. The offers and go-pro items open LicWnd, and the
 * more-apps item opens PrefWnd.
 */
package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

/**
 * Base that only keeps the licence, settings and more-apps menu items visible.
 */
public abstract class BaseMenuActivity extends BaseNativeAdFragment {
    
    @Override
    public final PrefShortcutItem createFallbackAd() {
        return new PrefShortcutItem(0);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onPrepareOptionsMenu and onOptionsItemSelected are
        // never invoked, so no items would be hidden or handled.
        setHasOptionsMenu(true);
    }
    
    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        int count = menu.size();
        for (int i = 0; i < count; i++) {
            MenuItem item = menu.getItem(i);
            switch (item.getItemId()) {
                case R.id.menu_show_all_offers:
                case R.id.menu_go_pro:
                case R.id.settings:
                case R.id.menu_more_apps:
                    break;
                default:
                    // Any item not listed above is hidden, including items added later by the
                    // activity or other fragments, because this runs over the whole menu each time
                    // it is prepared.
                    item.setVisible(false);
            }
        }
    }
    
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        FragmentActivity activity = getHostActivity();
        switch (item.getItemId()) {
            case R.id.menu_show_all_offers:
            case R.id.menu_go_pro:
                LicWnd.startIfEnabled(activity);
                return true;
            case R.id.menu_more_apps:
                PrefWnd.openMoreApps(activity);
                return true;
        }
        // The settings item stays visible but is not handled here, so its click falls through to
        // false and can be handled elsewhere.
        return false;
    }
    
}
