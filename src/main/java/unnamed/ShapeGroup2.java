/*
 * Holds a named list of shapes and an enabled flag as a SessionProvider. createContent passes this
 * object, the drawable host and the animation manager to a ShapeGroup, and toString prints the
 * name and shapes.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Immutable description of a shape group; each createContent call builds a new ShapeGroup from
 * it.
 */
public final class ShapeGroup2 implements SessionProvider {
    public final boolean enabled;
    public final String name;
    public final List shapes;

    public ShapeGroup2(String name, List shapes, boolean enabled) {
        this.name = name;
        // The list is stored as passed, so later changes by the caller show up here and in
        // toString.
        this.shapes = shapes;
        this.enabled = enabled;
    }

    @Override
    public final Content createContent(DrawableHost drawableHost, AnimationManager animationManager) {
        return new ShapeGroup(drawableHost, animationManager, this);
    }

    @Override
    public final String toString() {
        // Example: name "g" with shapes a and b prints ShapeGroup{name='g' Shapes: [a, b]}, and an
        // empty list prints Shapes: [].
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + "}";
    }
}
