package unnamed;

/**
 * Receives what happens to a menu search item: query text, expand and collapse. A false isReady
 * keeps the item expanded on collapse.
 */
public interface SearchCallback {
    void onQueryTextChanged(String query);

    /** The search closed: the whole list shows again and the window's navigation works again. */
    void onSearchShown();

    /** The search opened with an empty query: the window's navigation rests until it closes. */
    void onSearchCleared();

    boolean isReady();
}
