package unnamed;

/**
 * Values for the shared-element launch of the dialog windows.
 */
public final class SharedElementConstants {
    public static final int SHARED_ELEMENT_DEFAULT = 0;

    private SharedElementConstants() {
    }
}
