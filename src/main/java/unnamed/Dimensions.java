/*
 * Mutable width-height pair that defaults to 1 by 1 and prints as width x height, such as
 * "2.0x3.0".
 */
package unnamed;

public final class Dimensions {
    public float width;
    public float height;

    public Dimensions(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append(this.width).append("x").append(this.height).toString();
    }

    public Dimensions() {
        this(1.0f, 1.0f);
    }
}
