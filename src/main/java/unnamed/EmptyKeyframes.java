package unnamed;

/**
 * The keyframes of an animation that has none: it never changes and has no current keyframe.
 */
public final class EmptyKeyframes implements SliderModel {
    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isValidValue(float progress) {
        return false;
    }

    @Override
    public Keyframe getValueFrom() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public float getMinValue() {
        return 0.0f;
    }

    @Override
    public float getMaxValue() {
        return 1.0f;
    }

    @Override
    public boolean isInRange(float progress) {
        throw new IllegalStateException("not implemented");
    }
}
