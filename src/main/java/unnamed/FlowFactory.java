/*
 * Immutable shape settings that create an EllipseContent bound to a drawable host and an animation
 * manager. The settings pass themselves in, so the content can read the name, config, source and
 * both flags.
 */
package unnamed;

public final class FlowFactory implements SessionProvider {
    public final String name;
    public final PrefHost config;
    public final AdapterFactory2 source;
    public final boolean enabled;
    public final boolean verbose;

    public FlowFactory(final String name, final PrefHost config, final AdapterFactory2 source, final boolean enabled, final boolean verbose) {
        this.name = name;
        this.config = config;
        this.source = source;
        this.enabled = enabled;
        this.verbose = verbose;
    }

    @Override
    public final Content createContent(final DrawableHost drawable, final AnimationManager animation) {
        // Each call builds a new content object; nothing is cached here.
        return new EllipseContent(drawable, animation, this);
    }
}
