/*
 * Comparator that delegates to a two-argument PairFunction and narrows its Number result to int;
 * kind selects a branch, and each branch does the same.
 */
package unnamed;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final int kind;
    public final SuspendInvoker function;

    public FunctionComparator(SuspendInvoker function, int i) {
        this.kind = i;
        this.function = function;
    }
    @Override
    public final int compare(Object t, Object t2) {
        int mode = kind;
        // The cast fails with ClassCastException on the first compare if function is not a
        // PairFunction.
        PairFunction pairFunction = (PairFunction) function;
        switch (mode) {
            case 0:
                return ((Number) pairFunction.invoke(t, t2)).intValue();
            case 1:
                return ((Number) pairFunction.invoke(t, t2)).intValue();
            default:
                return ((Number) pairFunction.invoke(t, t2)).intValue();
        }
    }
}
