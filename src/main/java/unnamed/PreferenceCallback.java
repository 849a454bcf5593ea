package unnamed;

/**
 * Marker type that PreferenceListener extends; it declares no members.
 */
public interface PreferenceCallback {
}
