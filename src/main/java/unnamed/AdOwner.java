package unnamed;

/**
 * Told once the ads SDK is set up whether ads may be requested.
 */
public interface AdOwner {
    void showAds(boolean canRequest);
}
