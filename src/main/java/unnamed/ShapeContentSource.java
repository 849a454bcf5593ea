package unnamed;

/**
 * An animatable number of a shape model (one axis of a split position, a drop shadow part).
 */
public interface ShapeContentSource extends PrefHost {
}
