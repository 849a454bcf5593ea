package unnamed;

/**
 * Marks a window that the dialogs it hosts report their dismissal to.
 */
public interface ActivityAware {
    void onFragmentDismissed(String fragmentClassName);
}
