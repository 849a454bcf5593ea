/*
 * Holds a name, a version, a PrefHost, six ListBackedValue objects and an enabled flag, all fixed
 * at construction, and implements SessionProvider by turning a DrawableHost and an
 * AnimationManager into content.
 */
package unnamed;

/**
 * Immutable settings bundle; createContent hands this object to each PolyStarPath it builds.
 */
public final class SessionFactory implements SessionProvider {

    public final String name;
    public final int version;
    public final ListBackedValue serializer;
    public final PrefHost config;
    public final ListBackedValue encoder;
    public final ListBackedValue decoder;
    public final ListBackedValue logger;
    public final ListBackedValue executor;
    public final ListBackedValue scheduler;
    public final boolean enabled;

    /**
     * Arguments are stored in parameter order with no null checks. Only their position tells the
     * six ListBackedValue arguments apart, so callers must keep that order.
     */
    public SessionFactory(String str, int i, ListBackedValue listBackedValue, PrefHost prefHost, ListBackedValue listBackedValue2, ListBackedValue listBackedValue3, ListBackedValue listBackedValue4, ListBackedValue listBackedValue5, ListBackedValue listBackedValue6, boolean z) {
        this.name = str;
        this.version = i;
        this.serializer = listBackedValue;
        this.config = prefHost;
        this.encoder = listBackedValue2;
        this.decoder = listBackedValue3;
        this.logger = listBackedValue4;
        this.executor = listBackedValue5;
        this.scheduler = listBackedValue6;
        this.enabled = z;
    }

    @Override
    public final Content createContent(DrawableHost lottieDrawable, AnimationManager baseLayer) {
        return new PolyStarPath(lottieDrawable, baseLayer, this);
    }

}
