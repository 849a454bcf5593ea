package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/**
 * One class for several small shared objects of the app, told apart by kind: the startup
 * initializer's result (0), the companions of windows and dialogs, and the markers below.
 */
public final class TypedHandler {
    /**
     * Marks a lazily found value that was not looked up yet.
     */
    public static final TypedHandler VARIANT_FIVE = new TypedHandler(5);
    /**
     * The key of the coroutine's Job in its context.
     */
    public static final CoroutineContext.Key<Job> VARIANT_SIX = Job.Key;
    public static final TypedHandler VARIANT_THREE = new TypedHandler(3);
    public static final TypedHandler VARIANT_FOUR = new TypedHandler(4);
    public static final TypedHandler VARIANT_NINE = new TypedHandler(9);

    /**
     * Set by ProcessUtil when the app could read its own resources in this process.
     */
    public static volatile boolean sharedFlag;

    public final int kind;

    public TypedHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return kind == 5 ? "UNINITIALIZED" : "TypedHandler(" + kind + ")";
    }
}
