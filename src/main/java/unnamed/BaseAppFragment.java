package unnamed;

/**
 * Declares no members of its own beyond ThemedDialogFragment.
 */
public abstract class BaseAppFragment extends ThemedDialogFragment {
}
