/*
 * Checked exception with no fields, constructors or messages of its own.
 */
package unnamed;

public final class FetchException extends Exception {
}
