package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Throws for the cases a caller does not handle.
 */
public final class ErrorHelpers {
    private ErrorHelpers() {
    }

    /**
     * For a value that no branch of a when matched.
     */
    public static void throwCustomRuntime() {
        throw new NoWhenBranchMatchedException();
    }
}
