/*
 * Holds a fixed set of style values: label, fill and stroke values, a layer list, two
 * AdapterFactory2 instances, minimum sizes, stroke width and an enabled flag. createContent passes
 * the whole spec, with the draw target and animation manager, to a new StrokeContent.
 */
package unnamed;

import java.util.ArrayList;

public final class ButtonStyleSpec implements SessionProvider {
    public final String label;
    public final ListBackedValue fill;
    public final ArrayList layers;
    public final AdapterFactory2 normalType;
    public final AdapterFactory2 pressedType;
    public final ListBackedValue stroke;
    public final int minWidth;
    public final int minHeight;
    public final float strokeWidth;
    public final boolean enabled;

    public ButtonStyleSpec(String label, ListBackedValue fill, ArrayList layers, AdapterFactory2 normalType, AdapterFactory2 pressedType, ListBackedValue stroke, int minWidth, int minHeight, float strokeWidth, boolean enabled) {
        this.label = label;
        this.fill = fill;
        // The list is stored by reference, so later changes the caller makes to it show through
        // this spec.
        this.layers = layers;
        this.normalType = normalType;
        this.pressedType = pressedType;
        this.stroke = stroke;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.strokeWidth = strokeWidth;
        this.enabled = enabled;
    }

    @Override
    public final Content createContent(DrawableHost target, AnimationManager animManager) {
        // Each call returns a new StrokeContent that reads its settings from this same spec.
        return new StrokeContent(target, animManager, this);
    }
}
