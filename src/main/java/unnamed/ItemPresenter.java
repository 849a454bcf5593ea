package unnamed;

/**
 * A list whose rows ItemClickDispatcher (kind 0) reports by position.
 */
public interface ItemPresenter {
    void onItemClicked(int position);
}
