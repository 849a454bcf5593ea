/*
 * Describes one piece of shape content in two variants, chosen by which constructor built it.
 * createContent turns the spec into RectangleContent or RepeaterContent for a drawable and layer.
 * The position and size fields hold different kinds of objects in each variant.
 */
package unnamed;

public final class ShapeContentSpec implements SessionProvider {
    public final String name;
    public final PrefHost position;
    public final ListBackedValue data;
    public final boolean hidden;
    public final Object size;
    /**
     * Set only by the constructors: 0 by the one taking a PrefHost position, 1 by the one taking
     * two ListBackedValue arguments.
     */
    public final int kind;

    public ShapeContentSpec(String name, PrefHost position, AdapterFactory2 size, ListBackedValue text, boolean trashy) {
        this.kind = 0;
        this.name = name;
        this.position = position;
        this.size = size;
        this.data = text;
        this.hidden = trashy;
    }

    @Override
    public final Content createContent(DrawableHost drawable, AnimationManager animationLayer) {
        // Kind 0 yields a rectangle. Any other kind yields a repeater.
        switch (this.kind) {
            case 0:
                return new RectangleContent(drawable, animationLayer, this);
            default:
                return new RepeaterContent(drawable, animationLayer, this);

        }
    }

    public ShapeContentSpec(String name, ListBackedValue text, ListBackedValue graphicsOperations, ComponentBundle trimPaths, boolean trashy) {
        // In this variant position holds graphicsOperations and size holds trimPaths, so the field
        // names do not match what they carry.
        this.kind = 1;
        this.name = name;
        this.data = text;
        this.position = graphicsOperations;
        this.size = trimPaths;
        this.hidden = trashy;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                // Only kind 0 gets a field-by-field description. Kind 1 falls back to
                // Object.toString.
                return "RectangleShape{position=" + position + ", size=" + (PrefHost) size + "}";
            default:
                return super.toString();
        }
    }


}
