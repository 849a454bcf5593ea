package unnamed;

/**
 * Sticky event while a root batch freeze runs; MiscAppUtils.postEvent replaces it with the
 * NameIndex result.
 */
public final class SettingsEvent {
}
