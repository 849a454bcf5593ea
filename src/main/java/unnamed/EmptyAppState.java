/*
 * Concrete EmptyBase that adds nothing; its constructor does no work.
 */
package unnamed;

public final class EmptyAppState extends EmptyBase {

	public EmptyAppState() {

	}

}
