package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PointF;

/**
 * The properties of an animated shape that a value callback can be bound to. Each is a distinct
 * object, told apart by identity; the small Integer keys 1 to 5 (colour, stroke colour, transform
 * opacity, opacity, drop shadow) are written at their uses.
 */
public final class ShapeProperty {
    public static final PointF POSITION = new PointF();
    public static final PointF ANCHOR_POINT = new PointF();
    public static final PointF SIZE = new PointF();
    public static final PointF POINT = new PointF();
    public static final Dimensions SCALE = new Dimensions();
    public static final ColorFilter COLOR_FILTER = new ColorFilter();
    public static final Integer[] GRADIENT_COLOR = new Integer[0];
    public static final Float POSITION_X = Float.valueOf(15.0f);
    public static final Float POSITION_Y = Float.valueOf(16.0f);
    public static final Float ROTATION = Float.valueOf(17.0f);
    public static final Float PRIMARY_RANGE = Float.valueOf(18.0f);
    public static final Float SECONDARY_RANGE = Float.valueOf(19.0f);
    public static final Float SKEW = Float.valueOf(20.0f);
    public static final Float SKEW_AXIS = Float.valueOf(21.0f);
    public static final Float POINTS = Float.valueOf(22.0f);
    public static final Float INNER_RADIUS = Float.valueOf(23.0f);
    public static final Float OUTER_RADIUS = Float.valueOf(24.0f);
    public static final Float INNER_ROUNDEDNESS = Float.valueOf(25.0f);
    public static final Float OUTER_ROUNDEDNESS = Float.valueOf(26.0f);
    public static final Float COPIES = Float.valueOf(27.0f);
    public static final Float OFFSET = Float.valueOf(28.0f);
    public static final Float OPACITY = Float.valueOf(29.0f);
    public static final Float BLUR_RADIUS = Float.valueOf(30.0f);
    public static final Float DROP_SHADOW_COLOR = Float.valueOf(31.0f);
    public static final Float DROP_SHADOW_OPACITY = Float.valueOf(32.0f);
    public static final Float DROP_SHADOW_DIRECTION = Float.valueOf(33.0f);
    public static final Float DROP_SHADOW_DISTANCE = Float.valueOf(34.0f);
    public static final Float DROP_SHADOW_BLUR = Float.valueOf(35.0f);

    private ShapeProperty() {
    }
}
