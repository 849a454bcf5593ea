package unnamed;

/**
 * The model of a plain animated path of a shape group: its outline animation in shapeHolder;
 * mergeMode set means the path is hidden.
 */
public final class MergeData implements SessionProvider {
    public final String name;
    public final int index;
    public final AdapterFactory2 shapeHolder;
    public final boolean mergeMode;

    public MergeData(String name, int index, AdapterFactory2 shapeHolder, boolean mergeMode) {
        this.name = name;
        this.index = index;
        this.shapeHolder = shapeHolder;
        this.mergeMode = mergeMode;
    }

    @Override
    public final Content createContent(DrawableHost drawable, AnimationManager layer) {
        return new MergePathContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        return "ShapePath{name=" + this.name + ", index=" + this.index + '}';
    }
}
