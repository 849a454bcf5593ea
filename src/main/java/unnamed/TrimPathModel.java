/*
 * Holds the start, end and offset values of a trim path and builds a ComponentGroup around itself
 * when drawing content is requested.
 */
package unnamed;

public final class TrimPathModel implements SessionProvider {
    public final ListBackedValue end;
    public final ListBackedValue offset;
    public final boolean multiple;
    public final int kind;
    public final ListBackedValue start;

    public TrimPathModel(String str, int i, ListBackedValue startValue, ListBackedValue endValue, ListBackedValue offsetValue, boolean z) {
        this.kind = i;
        this.start = startValue;
        this.end = endValue;
        this.offset = offsetValue;
        this.multiple = z;
    }

    @Override // unnamed.SessionProvider
    public final Content createContent(DrawableHost drawable, AnimationManager animationOwner) {
        // Each call builds a new ComponentGroup, and every one of them refers to this same model.
        return new ComponentGroup(animationOwner, this);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Only start, end and offset are printed, as in "Trim Path: {start: a, end: b, offset:
        // c}"; kind and multiple are left out.
        return "Trim Path: {start: " + this.start + ", end: " + this.end + ", offset: " + this.offset + "}";
    }
}
