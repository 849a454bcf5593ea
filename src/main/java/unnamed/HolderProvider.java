/*
 * Exposes a BasePrefHelper through a single getter.
 */
package unnamed;

public interface HolderProvider {
	BasePrefHelper getHolder();
}
