/*
 * Holds a start and an end fixed at construction; toString prints them as start..end, for example
 * 1.0..2.5.
 */
package unnamed;

/**
 * A closed range of floats.
 */
public final class FloatValueRange {
    public final float start;
    public final float end;

    public FloatValueRange(float start, float end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final String toString() {
        return this.start + ".." + this.end;
    }
}
