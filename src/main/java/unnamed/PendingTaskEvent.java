package unnamed;

/**
 * Sticky event while a root clear of the chosen apps' caches runs; RootActivateAppsCoroutine
 * replaces it with the ResultHolder2 result.
 */
public final class PendingTaskEvent {
}
