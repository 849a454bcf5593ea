package unnamed;

public final class IntArrays {
    private IntArrays() {
    }

    public static boolean contains(int[] array, int value) {
        for (int item : array) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }
}
