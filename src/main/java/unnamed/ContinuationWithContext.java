package unnamed;

import android.content.Context;
import kotlin.coroutines.Continuation;

public final class ContinuationWithContext extends Continuation {
    public Context context;
    public Object result;
    public int label;
    public final AppStatsRepository owner;

    public ContinuationWithContext(AppStatsRepository appStatsRepository, Continuation continuation2) {
        super(continuation2);
        this.owner = appStatsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the Kotlin state-machine convention for a resumed
        // call; fetchStats is re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchStats(null, 0L, this);
    }
}
