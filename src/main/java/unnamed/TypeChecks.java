package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Checks that an object is a function of the expected number of arguments before it is called as
 * one.
 */
public final class TypeChecks {
    private TypeChecks() {
    }

    public static Object ensureArity(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }

    public static Object checkFunctionArity(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
