package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

/**
 * Forwards menu callbacks to the host fragment; onPrepareMenu goes to its prepare step and
 * onMenuClosed reaches the host not at all.
 */
public final class MenuProviderAdapter implements MenuProvider {

    public final MenuFragment host;

    public MenuProviderAdapter(MenuFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        return host.onMenuItemSelected(item);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        host.onPrepareMenu(menu);
    }

    @Override
    public final void onMenuClosed(Menu menu) {}

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        host.inflateMenu(menu, menuInflater);
    }
}
