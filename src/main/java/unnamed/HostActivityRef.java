package unnamed;

/**
 * The host activity that a LifecycleScopeObserver keeps lazily (DispatchingSupplier kind 27).
 */
public final class HostActivityRef {
    public static final HostActivityRef EMPTY = new HostActivityRef(null);

    public final AppHostActivity host;

    public HostActivityRef(AppHostActivity host) {
        this.host = host;
    }
}
