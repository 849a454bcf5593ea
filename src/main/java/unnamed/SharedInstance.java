/*
 * Holds one PackageChangeTracker created when the class first loads.
 */
package unnamed;

public abstract class SharedInstance {
    public static final PackageChangeTracker instance;

    static {
        instance = new PackageChangeTracker();
    }
}
