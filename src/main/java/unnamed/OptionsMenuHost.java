package unnamed;

/**
 * A window whose clear-cache mode the mode dialog (ModePermissionDialog) sets: changed from the
 * options, or chosen for the run that starts now, and stored only when remember is set.
 */
public interface OptionsMenuHost {
    void onClearCacheModeChanged(int clearCacheMode);

    void onClearCacheModeSet(int clearCacheMode, boolean remember);
}
