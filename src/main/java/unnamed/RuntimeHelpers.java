package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;

public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    /**
     * Throws ClassCastException unless function is null or a function of the given arity.
     */
    public static void checkFunctionArity(int arity, Object function) {
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
