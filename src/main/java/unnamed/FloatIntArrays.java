/*
 * Pairs a float array with an int array; both are kept by reference, not copied.
 */
package unnamed;

public final class FloatIntArrays {
    public final float[] floats;
    public final int[] ints;

    public FloatIntArrays(float[] floatArray, int[] intArray) {
        this.floats = floatArray;
        this.ints = intArray;
    }
}
