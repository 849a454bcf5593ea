/*
 * Enumerates three suspension outcomes: suspended, not yet decided, or resumed.
 */
package unnamed;

public enum SuspensionState {
  COROUTINE_SUSPENDED,
  UNDECIDED,
  RESUMED;
}
