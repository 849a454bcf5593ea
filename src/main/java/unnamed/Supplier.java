/*
 * A single-method source of an untyped value, obtained by calling get.
 */
package unnamed;

public interface Supplier{
	Object get();
}
