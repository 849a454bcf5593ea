package unnamed;

/**
 * A window that creates the banner ad manager of its layout.
 */
public interface AdManagerProvider {
    AdController CreateAdManager();
}
