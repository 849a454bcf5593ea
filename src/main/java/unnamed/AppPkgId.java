/*
 * Holds one long package id and relies on identity equality.
 */
package unnamed;

public final class AppPkgId {
    public final long id;

    public AppPkgId(long id) {
        this.id = id;
    }
}
