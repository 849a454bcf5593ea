/*
 * Fragment base that registers a menu provider for its view only when menuEnabled is set.
 * Subclasses supply menu inflation and item handling, and may override the empty prepare hook.
 */
package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.Lifecycle;

public abstract class MenuFragment extends ActivityResultFragment {
    public boolean menuEnabled;

    public abstract void inflateMenu(Menu menu, MenuInflater menuInflater);

    public abstract boolean onMenuItemSelected(MenuItem menuItem);

    public void onPrepareMenu(Menu menu) {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // menuEnabled must be set before onViewCreated runs. The provider is tied to the view
        // lifecycle and is active while the view is at least RESUMED.
        if (menuEnabled) {
            requireActivity().addMenuProvider(new MenuProviderAdapter(this), getViewLifecycleOwner(), Lifecycle.State.RESUMED);
        }
    }
}
