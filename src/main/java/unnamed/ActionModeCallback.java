/*
 * Drives the contextual action mode of an AppCacheListFrg. On start it saves the value from
 * BaseWindowActivity.resolveStatusBarColor, sets the title and inflates the menus. On end it
 * clears the selection and hands that saved value back to StatusBarUtils. Item clicks and prepare
 * calls go to the owning fragment.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

public final class ActionModeCallback implements ActionMode.Callback {
    /**
     * Written in onCreateActionMode and read in onDestroyActionMode, so it holds a meaningful
     * value only once a mode has started.
     */
    public int selectionState;
    public final AppCacheListFrg owner;

    public ActionModeCallback(AppCacheListFrg frg) {
        this.owner = frg;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        AppCacheListFrg owner = this.owner;

        owner.selectAll(false);
        owner.actionMode = null;
        // Passes the value stored by onCreateActionMode when the mode started.
        StatusBarUtils.setStatusBarColor(owner.getActivity(), this.selectionState);
        owner.onActionModeEnded();
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // Every branch returns true, so the click is always reported as handled.
        int id = menuItem.getItemId();
        AppCacheListFrg owner = this.owner;
        if (id == R.id.menu_clear_list) {
            owner.selectAll(true);
            return true;
        } else if (id == R.id.menu_share_list) {
            owner.selectAll(false);
            return true;
        } else {
            owner.onExtraMenuItemSelected(menuItem);
            return true;
        }
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        AppCacheListFrg owner = this.owner;

        this.selectionState = BaseWindowActivity.resolveStatusBarColor(owner.requireActivity());
        owner.updateActionModeTitle(actionMode);
        MenuInflater menuInflater = actionMode.getMenuInflater();

        // A nonzero result is inflated as a menu resource before selection_default_item, so its
        // items come first; 0 skips it.
        int selectionMode = owner.getSelectionMode();
        if (selectionMode != 0) {
            menuInflater.inflate(selectionMode, menu);
        }
        menuInflater.inflate(R.menu.selection_default_item, menu);
        owner.onActionModeStarted();
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return this.owner.onCreateExtraMenu(menu);
    }
}
