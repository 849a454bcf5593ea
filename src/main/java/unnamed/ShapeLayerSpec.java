/*
 * Immutable description of a shape layer: a name, order, four adapter factories, two list-backed
 * values, entries, sizing numbers and an enabled flag. As a SessionProvider it turns itself into
 * drawable content by handing itself to a new ShapeLayerContent together with the given host and
 * animation manager.
 */
package unnamed;

import java.util.ArrayList;

public final class ShapeLayerSpec implements SessionProvider {
    public final String name;
    public final int order;
    public final AdapterFactory2 firstFactory;
    public final AdapterFactory2 secondFactory;
    public final AdapterFactory2 thirdFactory;
    public final AdapterFactory2 fourthFactory;
    public final ListBackedValue firstValue;
    public final ArrayList entries;
    public final ListBackedValue secondValue;
    public final boolean enabled;
    public final int weight;
    public final float ratio;
    public final int rows;

    /**
     * Parameters are not stored in field order: count becomes weight and variant becomes rows, so
     * callers must pass them in that sequence.
     */
    public ShapeLayerSpec(String name, int order, AdapterFactory2 adapterFactory2, AdapterFactory2 adapterFactory22, AdapterFactory2 adapterFactory23, AdapterFactory2 adapterFactory24, ListBackedValue carouselValue, int count, int variant, float ratio, ArrayList arrayList, ListBackedValue carouselValue2, boolean enabled) {
        super();
        this.name = name;
        this.order = order;
        this.firstFactory = adapterFactory2;
        this.secondFactory = adapterFactory22;
        this.thirdFactory = adapterFactory23;
        this.fourthFactory = adapterFactory24;
        this.firstValue = carouselValue;
        this.weight = count;
        this.rows = variant;
        this.ratio = ratio;
        this.entries = arrayList;
        this.secondValue = carouselValue2;
        this.enabled = enabled;
    }

    @Override  // SessionProvider
    public final Content createContent(DrawableHost drawHost, AnimationManager animationManager) {
        // Each call builds a new content object that reads its settings from this spec.
        return new ShapeLayerContent(drawHost, animationManager, this);
    }
}
