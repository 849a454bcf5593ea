package unnamed;

/**
 * A float range for a slider, with its bounds and validity checks.
 */
public interface SliderModel
{
	public boolean contains(final float value);

	public float getValueFrom();

	public float getEndRangeValue();

	public boolean isEmpty();

	public boolean isValidValue(final float value);

	public FloatValueRange getValueRangeFloat();
}
