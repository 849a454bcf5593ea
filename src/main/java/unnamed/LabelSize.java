/*
 * Immutable label with width and height; the constructor takes width before height.
 */
package unnamed;

public final class LabelSize {
	public final String label;
	public final float height;
	public final float width;

	public LabelSize(String label, float width, float height) {
		this.label = label;
		this.height = height;
		this.width = width;
	}
}
