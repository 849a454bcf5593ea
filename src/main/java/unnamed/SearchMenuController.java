/*
 * Connects a menu's search item to a SearchCallback and hides the other menu items while search is
 * open. The constructor registers this class as expand and query listener only when the menu, the
 * item and the item's SearchView all exist. Expanding notifies the callback and hides every other
 * visible item, recording them in hiddenItems. Collapsing, once the callback is ready, clears the
 * query, notifies the callback and shows only the recorded items again.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.collection.MutableScatterSet;

public final class SearchMenuController implements MenuItem.OnActionExpandListener, SearchView.OnQueryTextListener {
    public final Menu menu;
    public final MenuItem searchItem;
    public final SearchCallback listener;
    public SearchView searchView;
    public MutableScatterSet hiddenItems;
    public SearchMenuController(Menu menu,MenuItem menuItem,SearchCallback searchListener){
        this.menu = menu;
        this.searchItem = menuItem;
        this.listener = searchListener;
        if (menu != null && menuItem != null) {
            this.searchView = (SearchView) menuItem.getActionView();
            if (this.searchView != null) {
                menuItem.setOnActionExpandListener(this);
                searchView.setOnQueryTextListener(this);
            }
        }
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        listener.onQueryTextChanged(str);
        return true;
    }

    /**
     * The list already follows each change of the text, so a submit is left to the search view.
     */
    @Override
    public final boolean onQueryTextSubmit(String str) {
        return false;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        // Returning false vetoes the collapse, so search stays open until the callback reports
        // ready.
        if (!listener.isReady()) {
            return false;
        }

        SearchView searchView = this.searchView;
        if (searchView != null) {
            // Passing false clears the text without submitting it.
            searchView.setQuery(null, false);
        }

        listener.onSearchShown();

        setMenuItemsHidden(true);

        return true;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        listener.onSearchCleared();
        setMenuItemsHidden(false);
        return true;
    }

    // true restores the items hidden on expand, false hides every visible item except the search item
    public final void setMenuItemsHidden(boolean showing) {
        Menu menu = this.menu;
        if (showing) {
            // With no earlier hide there is nothing to restore, so the menu stays as it is.
            if (this.hiddenItems == null) {
                return;
            }
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item != null && this.hiddenItems.contains(item)) {
                    item.setVisible(true);
                }
            }
            // Dropping the set lets the next expand start a fresh record.
            this.hiddenItems = null;
        } else {
            this.hiddenItems = new MutableScatterSet();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                // Only visible items are recorded, so items hidden beforehand stay hidden after a
                // restore.
                if (item != null && item != searchItem && item.isVisible()) {
                    this.hiddenItems.add(item);
                    item.setVisible(false);
                }
            }
        }
    }
}
