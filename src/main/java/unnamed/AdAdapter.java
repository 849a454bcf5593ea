package unnamed;

/**
 * One ad request of a window: the window that shows the ads and whether the user's consent allows
 * requesting them.
 */
public final class AdAdapter {
    public final AdOwner owner;
    public final boolean consent;

    public AdAdapter(AdOwner owner, boolean consent) {
        this.owner = owner;
        this.consent = consent;
    }
}
