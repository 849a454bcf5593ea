package unnamed;

/**
 * Receives what happens to a menu search item: query text, expand and collapse. A false isReady
 * keeps the item expanded on collapse.
 */
public interface SearchCallback {
    void onQueryTextChanged(String query);

    void onSearchShown();

    void onSearchCleared();

    boolean isReady();
}
