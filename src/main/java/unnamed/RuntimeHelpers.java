package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;

public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    public static boolean containsInt(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Throws ClassCastException unless function is null or a function of the given arity.
     */
    public static void checkFunctionArity(int arity, Object function) {
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
