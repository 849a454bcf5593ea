package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The scope of work that belongs to the whole process and outlives every window. A failed child
 * does not cancel the others.
 */
public final class AppScope implements CoroutineScope {
    public static final AppScope INSTANCE = new AppScope();
    public static final AppScope main = INSTANCE;
    public static final AppScope scope = INSTANCE;

    private final CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault());

    private AppScope() {
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
