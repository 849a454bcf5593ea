package unnamed;

/**
 * The keyframes of an animation: the current keyframe, the progress range they cover and checks
 * for a changed value.
 */
public interface SliderModel
{
	public default boolean contains(final float value) { return value >= getMinValue() && value <= getMaxValue(); }

	public Keyframe getValueFrom();

	public default float getEndRangeValue() { return getMaxValue(); }

	public boolean isEmpty();

	public boolean isValidValue(final float value);

	public default FloatValueRange getValueRangeFloat() { return new FloatValueRange(getMinValue(), getMaxValue()); }

	public float getMinValue();

	public float getMaxValue();

	public boolean isInRange(final float value);
}
