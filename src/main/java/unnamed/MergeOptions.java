package unnamed;

/**
 * The model of a path merge in a shape group: mode is the merge mode's code (1 merge, 2 add,
 * 3 subtract, 4 intersect, 5 exclude intersections); bypass set leaves the merged path empty.
 */
public final class MergeOptions implements SessionProvider {
    public final String name;
    public final int mode;
    public final boolean bypass;

    public MergeOptions(String name, int mode, boolean bypass) {
        this.name = name;
        this.mode = mode;
        this.bypass = bypass;
    }

    @Override
    public final Content createContent(DrawableHost drawable, AnimationManager layer) {
        return new PathMerger(this);
    }

    @Override
    public final String toString() {
        return "MergePaths{mode=" + this.mode + '}';
    }
}
