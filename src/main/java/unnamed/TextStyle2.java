/*
 * Holds an immutable set of text style values and derives a hash code from them by chaining
 * multiply-by-31 steps.
 */
package unnamed;

public final class TextStyle2 {
    public final String key;
    public final String title;
    public final float scale;
    public final int columns;
    public final int padding;
    public final float spacing;
    public final float ratio;
    public final int color;
    public final int gravity;
    public final float size;
    public final boolean bold;

    public TextStyle2(String key,
                      String title,
                      float scale,
                      int columns,
                      int padding,
                      float spacing,
                      float ratio,
                      int color,
                      int gravity,
                      float size,
                      boolean bold) {
        this.key = key;
        this.title = title;
        this.scale = scale;
        this.columns = columns;
        this.padding = padding;
        this.spacing = spacing;
        this.ratio = ratio;
        this.color = color;
        this.gravity = gravity;
        this.size = size;
        this.bold = bold;
    }

    @Override
    public int hashCode() {
        // Only key, title, scale, columns, padding, spacing and color feed the hash; ratio,
        // gravity, size and bold do not. Key must be non-null because key.hashCode() is called
        // directly, and the mix result plus scale is cut to int before the next multiply.
        int result = (int) (ConcatHashUtils.hashMix(key.hashCode() * 31, title, 31) + scale) * 31;
        result = (IntHasher.hash(columns) + result) * 31 + padding;
        // The raw float bits are widened to long and XORed with their upper 32 bits before being
        // mixed in.
        long spacingBits = Float.floatToRawIntBits(spacing);
        return (result * 31 + (int) (spacingBits ^ spacingBits >>> 32)) * 31 + color;
    }
}
