/*
 * Static numeric and geometry helpers: point addition, interpolation, clamping, floor modulus, and
 * key-path matching that records a resolved child.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;

public abstract class MathUtils {
    public static final PointF zeroPoint;

    static {
        zeroPoint = new PointF();
    }

    /**
     * Returns a new point and leaves both inputs as they were.
     */
    public static PointF addPoints(PointF point1, PointF point2) {
        return new PointF(point1.x + point2.x, point1.y + point2.y);
    }

    public static float lerp(float start, float end, float fraction) {
        return PathBuilder.lerpAffine(end, start, fraction, start);
    }

    /**
     * If min exceeds max the result is min, because max is applied first.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static void collectMatches(KeyPath key, int i, ArrayList keyPaths, KeyPath parent, CombinedContract child) {
        // On a match, a KeyPath built from parent plus the child's name, wrapped in another
        // KeyPath bound to child, is appended; otherwise keyPaths is left as it was.
        if (key.matches(i, child.getName())) {
            String name = child.getName();
            KeyPath keyPath = new KeyPath(parent);
            keyPath.keys.add(name);
            KeyPath newParent = new KeyPath(keyPath);
            newParent.resolvedElement = child;
            keyPaths.add(newParent);
        }
    }

    public static int floorMod(float f, float f2) {
        // Floor modulus of both values truncated to ints
        int x = (int) f;
        int y = (int) f2;
        // A divisor that truncates to 0 throws ArithmeticException.
        int floorDiv = x / y;
        boolean sameSign = (x ^ y) >= 0;
        // Example: -7.9 and 3 become -7 and 3; -7/3 is -2, the signs differ and the remainder is
        // nonzero, so the quotient becomes -3 and the result is -7 - 3*(-3) = 2.
        int remainderSign = sameSign || x % y == 0 ? floorDiv : floorDiv - 1;
        return x - (y * remainderSign);
    }
}
