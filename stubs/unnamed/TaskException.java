/*
 * Stand-in for a checked failure of the release build's Ads SDK copy that TaskCallable declares;
 * the SDK is not served and nothing throws it.
 */
package unnamed;

public final class TaskException extends Exception {
}
