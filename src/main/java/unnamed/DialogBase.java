/*
 * Abstract FastScrollListFrg type that adds no members of its own.
 */
package unnamed;

public abstract class DialogBase extends FastScrollListFrg {
}
