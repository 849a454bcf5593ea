/*
 * Enum with two constants, OnErrorDiscard and OnErrorRecover, and no behaviour of its own.
 */
package unnamed;

public enum ErrorPolicy {
  OnErrorDiscard,
  OnErrorRecover,
}
