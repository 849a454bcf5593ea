/*
 * Keeps a list through the base class and a type code; getState reads that code to decide which
 * animation object to build from the list. Each call builds a new object, and codes 0 to 5 each
 * pick a different constructor.
 */
package unnamed;

import java.util.List;

public final class AdapterFactory2<K, A> extends LocaleManager2 {
    public final int type;

    public AdapterFactory2(int i, List list) {
        super(1, list);
        this.type = i;
    }

    @Override // unnamed.LocaleManager2
    public final BaseKeyframeAnimation getState() {
        // Any code outside 0 to 5 falls to the default and builds IntKeyframeInterpolator with
        // variant 2, so type 7 gives the same result as an explicit third interpolator variant.
        switch (this.type) {
            case 0:
                return new IntKeyframeInterpolator(0, (List) this.value);
            case 1:
                return new PositionAnimatable(0, (List) this.value);
            case 2:
                return new IntKeyframeInterpolator(1, (List) this.value);
            case 3:
                return new PositionAnimatable(1, (List) this.value);
            case 4:
                return new PositionAnimatable(2, (List) this.value);
            case 5:
                return new ShapeMorphEvaluator((List) this.value);
            default:
                return new IntKeyframeInterpolator(2, (List) this.value);
        }
    }
}
