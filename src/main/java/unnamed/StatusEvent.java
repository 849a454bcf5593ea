package unnamed;

/**
 * Sticky event while a root batch uninstall runs; AppUtils3.postStatus replaces it with the
 * NameIndexPair result.
 */
public final class StatusEvent {
}
