/*
 * Abstract TriFunction base with no members, leaving invoke to subclasses.
 */
package unnamed;

public abstract class TripleArgHandler implements TriFunction {
}
