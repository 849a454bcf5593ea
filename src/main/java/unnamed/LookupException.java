/*
 * Checked exception type that adds nothing to Exception.
 */
package unnamed;

public final class LookupException extends Exception {
}
